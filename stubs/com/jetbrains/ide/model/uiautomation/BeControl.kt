// Stand-in for the rd UI-automation protocol model: a control that the backend describes and the frontend draws.
package com.jetbrains.ide.model.uiautomation

open class BeControl
