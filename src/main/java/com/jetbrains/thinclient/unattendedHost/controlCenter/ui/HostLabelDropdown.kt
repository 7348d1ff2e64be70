/*
 * Renders a toolbar widget that lays out an icon, a status indicator and a host label in a row,
 * and behaves like an action button. It copies the action's Presentation once, then follows later
 * changes through a property-change listener. It tracks hover and press from mouse events, and
 * runs the action when the left button is released while the pointer is still over it. The pop
 * state derived from those flags decides the painted background. While the host label is hidden,
 * the new UI paints no hover background.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JPanel
import org.jetbrains.annotations.Nls

/**
 * action is what a click runs; place goes into the created event and click statistics, and selects
 * the main-toolbar hover forwarding.
 */
class HostLabelDropdown(
    private val action: AnAction,
    private val place: String,
    private val presentation: Presentation,
) : JPanel(), ActionButtonComponent {

    /**
     * Mirrors whether hostLabel is currently a child; it starts true because init adds the label,
     * and updateShowState compares against it so the label is never added twice or removed when
     * absent.
     */
    private var _shouldShow: Boolean = true

    val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

    private val iconLabel = IconLabel(this, AllIcons.Debugger.Console)
    private val hostLabel = HostLabel(this)
    /**
     * After normal handling, the status label hands its own mouse events to the dropdown so hover
     * can follow the pointer over it.
     */
    private val statusLabel = object : StatusLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }

    private val look = ActionButtonLook.SYSTEM_LOOK
    /**
     * myRollover is true between MOUSE_ENTERED and MOUSE_EXITED; myMouseDown is set only by an
     * accepted left press and cleared by the accepted release.
     */
    private var myRollover = false
    private var myMouseDown = false

    /**
     * Delegates to hostLabel, so presentation text updates land directly in the visible label.
     */
    private var text: @Nls String
        get() = hostLabel.text
        set(@Nls text) {
            hostLabel.text = text
        }

    private var tooltipText: String?
        get() = hostLabel.toolTipText
        set(tooltipText) {
            updateToolTipText(tooltipText)
        }

    init {
        layout = BoxLayout(this, BoxLayout.X_AXIS)

        isOpaque = false
        border = BorderFactory.createEmptyBorder()

        // In the new UI the empty border is replaced by a 3-pixel top inset.
        if (ExperimentalUI.isNewUI()) {
            border = JBUI.Borders.emptyTop(3)
        }

        background = JBColor.PanelBackground
        // Without a screen reader the panel cannot take focus, so getPopState never reaches
        // SELECTED through isFocusOwner.
        isFocusable = ScreenReader.isActive()
        // Enabling the mask makes processMouseEvent receive mouse events even though no listeners
        // are registered.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK)

        // Initial values are read before the listener is attached; later changes arrive only
        // through the listener.
        presentation.text?.let { text = it }
        iconLabel.setIcon(presentation.icon)
        presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY)
            ?.let { (kind, message) ->
                statusLabel.updateStatus(kind, message)
            }

        // Text, icon and status changes whose new value is null or of the wrong type are ignored,
        // while a null tooltip is passed on and clears it.
        presentation.addPropertyChangeListener { evt ->
            when (evt.propertyName) {
                JComponent.TOOL_TIP_TEXT_KEY ->
                    tooltipText = evt.newValue as? String

                Presentation.PROP_TEXT ->
                    (evt.newValue as? String)
                        ?.let { text = it }

                Presentation.PROP_ICON ->
                    (evt.newValue as? Icon)
                        ?.let { iconLabel.setIcon(it) }

                // Property names are strings, so the status key is matched through its toString
                // form.
                UnattendedHostMenuLabelAction.STATUS_KEY.toString() ->
                    (evt.newValue as? StatusLabelUpdate)
                        ?.let { (kind, message) -> statusLabel.updateStatus(kind, message) }
            }
        }

        // Evaluated once while the pop state is NORMAL, so this sets the MenuItem.background
        // colour.
        background = backgroundColor

        // Children appear left to right as icon, status, host; updateShowState re-adds hostLabel
        // at the end, keeping it last.
        add(iconLabel)
        add(statusLabel)
        add(hostLabel)
    }

    /**
     * Only on the main toolbar are status-label events replayed through this panel's own handler,
     * driving rollover and click handling as if the panel had been hit.
     */
    private fun fixHoveringOnMainToolbar(e: MouseEvent) {
        if (place != ActionPlaces.MAIN_TOOLBAR) return
        // Let mouse events on the status label drive this dropdown's hover state
        processMouseEvent(e)
    }

    fun updateShowState(shouldShow: Boolean) {
        if (shouldShow) {
            if (!_shouldShow) {
                add(hostLabel)
            }
        } else {
            if (_shouldShow) {
                remove(hostLabel)
            }
        }

        _shouldShow = shouldShow
    }

    override fun paintComponent(g: Graphics) {
        if (ExperimentalUI.isNewUI()) {
            paintBackgroundNewUi(g)
        } else {
            look.paintBackground(g, this)
        }
    }

    /**
     * NORMAL state paints nothing, leaving the non-opaque panel transparent. Other states fill a
     * rounded rectangle over the full size using the toolbar hover arc.
     */
    private fun paintBackgroundNewUi(g: Graphics) {
        if (getPopState() == ActionButtonComponent.NORMAL) return
        val rectangle = Rectangle(size)
        val backgroundColor = backgroundColor ?: return
        // Drawing on a copy keeps the hints and colour out of the caller's Graphics; it is
        // disposed in finally.
        val g2d = g.create() as Graphics2D
        try {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)
            val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float

            g2d.color = backgroundColor
            g2d.fill(RoundRectangle2D.Float(
                rectangle.x.toFloat(),
                rectangle.y.toFloat(),
                rectangle.width.toFloat(),
                rectangle.height.toFloat(),
                arc,
                arc,
            ))
        } finally {
            g2d.dispose()
        }
    }

    override fun updateUI() {
        if (ExperimentalUI.isNewUI()) {
            super.updateUI()
        } else {
            // look can still be null here because JPanel's constructor calls updateUI before this
            // class's fields are initialised.
            look?.updateUI()
        }
    }

    /**
     * With IDE help tooltips off, a plain Swing tooltip is set. Otherwise the old HelpTooltip is
     * always disposed, and a new one is installed only for a non-empty description, so null or
     * empty leaves none.
     */
    private fun updateToolTipText(@Nls description: String?) {
        if (!UISettings.isIdeHelpTooltipEnabled()) {
            toolTipText = description
            return
        }
        HelpTooltip.dispose(this)
        if (!description.isNullOrEmpty()) {
            HelpTooltip()
                .setDescription(description)
                .installOn(this)
        }
    }

    private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
        if (e.isMetaDown) {
            return true // ignore meta-modified clicks
        }

        if (e.button != MouseEvent.BUTTON1) {
            return true // we act on left button only
        }
        return false
    }

    /**
     * Builds the event from the component's data context and skips everything when disabled.
     * Statistics and an async toolbar refresh follow only when the callbacks report the action as
     * performed.
     */
    private fun performAction(e: MouseEvent?) {
        val context = DataManager.getInstance().getDataContext(this)
        val event = AnActionEvent.createEvent(context, presentation, place, ActionUiKind.TOOLBAR, e)
        if (!isEnabled) {
            return
        }
        val result = (event.actionManager as ActionManagerEx).performWithActionCallbacks(action, event) { actionPerformed(event) }
        if (!result.isPerformed) {
            return
        }
        if (event.inputEvent is MouseEvent) {
            ToolbarClicksCollector.record(action, place, e, event.dataContext)
        }
        ActionToolbar.findToolbarBy(this)?.updateActionsAsync()
    }

    private fun actionPerformed(event: AnActionEvent) {
        HelpTooltip.hide(this)
        action.actionPerformed(event)
    }

    /**
     * Consumed events are dropped. Press and release count only for an enabled, unmodified left
     * button. A release fires the action only if the pointer is still inside, so dragging out
     * before releasing cancels. Enter and exit update hover even when disabled.
     */
    override fun processMouseEvent(e: MouseEvent) {
        super.processMouseEvent(e)
        if (e.isConsumed) {
            return
        }

        val skip = checkSkipPressForEvent(e)

        when (e.id) {
            MouseEvent.MOUSE_PRESSED -> {
                if (skip || !isEnabled) {
                    return
                }

                myMouseDown = true
                repaint()
            }

            MouseEvent.MOUSE_RELEASED -> {
                if (skip || !isEnabled) {
                    return
                }

                myMouseDown = false
                if (myRollover) {
                    performAction(e)
                }
                repaint()
            }

            MouseEvent.MOUSE_ENTERED -> {
                myRollover = true
                repaint()
            }
            MouseEvent.MOUSE_EXITED -> {
                myRollover = false
                repaint()
            }
        }
    }

    /**
     * Width comes from the laid-out children; height is pinned to the toolbar's default minimum
     * button height.
     */
    override fun getPreferredSize(): Dimension {
        return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
    }

    /**
     * Priority is PUSHED, POPPED, SELECTED, NORMAL. For example, an enabled panel that is hovered
     * and pressed is PUSHED, while a disabled, focused panel under the pointer is only SELECTED.
     */
    override fun getPopState(): Int {
        if (myRollover && myMouseDown && isEnabled) {
            return ActionButtonComponent.PUSHED
        }

        if ((myRollover) && isEnabled) {
            return ActionButtonComponent.POPPED
        }

        return if (isFocusOwner)
            ActionButtonComponent.SELECTED
        else
            ActionButtonComponent.NORMAL
    }

    /**
     * Hover and press states use the header colour for that state, or null when the host label is
     * hidden; every other state uses the MenuItem.background colour, falling back to the
     * foreground colour.
     */
    private val backgroundColor: Color?
        get() {
            return when (getPopState()) {
                ActionButtonComponent.PUSHED, ActionButtonComponent.POPPED -> {
                    if (!_shouldShow) {
                        null
                    } else getHeaderBackgroundColor(this, getPopState())
                }

                else -> JBColor.namedColor("MenuItem.background", JBColor.foreground())
            }
        }
}
