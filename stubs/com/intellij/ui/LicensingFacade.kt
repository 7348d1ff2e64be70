// Stand-in for the host's view of the licences this product runs under; the licence check hands it out.
package com.intellij.ui

abstract class LicensingFacade
