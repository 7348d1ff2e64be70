// Stand-in for the host's copy, cut, paste and delete providers: what a view hands to the clipboard actions.
package com.intellij.ide

interface CopyProvider

interface CutProvider

interface PasteProvider

interface DeleteProvider
