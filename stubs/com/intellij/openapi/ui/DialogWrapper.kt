// Stand-in for the host's dialog base, written over a Swing JDialog: a center panel from the subclass,
// OK and Cancel buttons below it, and the dialog that has the focus found from the focused window.
package com.intellij.openapi.ui

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.awt.AWTEvent
import java.awt.BorderLayout
import java.awt.Dimension
import java.awt.FlowLayout
import java.awt.KeyboardFocusManager
import java.awt.Window
import java.awt.event.ActionEvent
import java.awt.event.ActionListener
import javax.swing.AbstractAction
import javax.swing.Action
import javax.swing.BorderFactory
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities
import javax.swing.border.Border

abstract class DialogWrapper protected constructor(project: Project?, canBeParent: Boolean, modalityType: IdeModalityType) {
  enum class IdeModalityType { IDE, PROJECT, MODELESS }

  protected constructor(canBeParent: Boolean) : this(null, canBeParent, IdeModalityType.IDE)

  /**
   * The project is ignored, and PROJECT modality blocks every window, where the host parents the
   * dialog to the project's frame and blocks only that; closing the window by its title-bar button
   * just hides it here, with no cancel action run.
   */
  private val dialog = JDialog(null as Window?, if (modalityType == IdeModalityType.MODELESS) java.awt.Dialog.ModalityType.MODELESS
                                               else java.awt.Dialog.ModalityType.APPLICATION_MODAL)
  private val buttons = HashMap<Action, JButton>()
  private val disposable = Disposable { }
  private lateinit var okAction: Action
  private lateinit var cancelAction: Action

  /** The exit code the dialog closed with. */
  var exitCode: Int = CANCEL_EXIT_CODE
    private set

  private class DialogAction(name: String, private val perform: (ActionEvent) -> Unit) : AbstractAction(name) {
    override fun actionPerformed(e: ActionEvent) = perform(e)
  }

  init {
    // like the host, the actions are made when the dialog is, so that a subclass can change them before init()
    createDefaultActions()
  }

  protected abstract fun createCenterPanel(): JComponent?

  protected open fun init() {
    val content = JPanel(BorderLayout())
    createContentPaneBorder()?.let { content.border = it }
    createCenterPanel()?.let { content.add(it, BorderLayout.CENTER) }
    createSouthPanel()?.let { content.add(it, BorderLayout.SOUTH) }
    dialog.contentPane = content
    dialog.pack()
  }

  protected open fun createDefaultActions() {
    okAction = DialogAction("OK") { doOKAction() }
    cancelAction = DialogAction("Cancel") { doCancelAction(it) }
  }

  /**
   * Never called here, so Escape does not cancel, while the host binds the returned listener to
   * Escape.
   */
  protected open fun createCancelAction(): ActionListener? = null

  protected open fun createContentPaneBorder(): Border? = createDefaultBorder()

  protected fun createDefaultBorder(): Border = BorderFactory.createEmptyBorder(8, 12, 8, 12)

  protected open fun createSouthAdditionalPanel(): JPanel? = null

  protected open fun createSouthPanel(): JComponent? {
    // The OK button is not made the default button here, so Enter does not press it as in the
    // host.
    val panel = createSouthPanel(emptyList(), listOf(okAction, cancelAction).map { getButtonFor(it) }, false)
    createSouthAdditionalPanel()?.let { panel.add(it, BorderLayout.CENTER) }
    return panel
  }

  protected open fun createSouthPanel(leftSideButtons: List<JButton>, rightSideButtons: List<JButton>, addHelpToLeftSide: Boolean): JPanel {
    val panel = JPanel(BorderLayout())
    panel.add(JPanel(FlowLayout(FlowLayout.LEFT)).apply { leftSideButtons.forEach { add(it) } }, BorderLayout.WEST)
    panel.add(JPanel(FlowLayout(FlowLayout.RIGHT)).apply { rightSideButtons.forEach { add(it) } }, BorderLayout.EAST)
    return panel
  }

  private fun getButtonFor(action: Action): JButton = buttons.getOrPut(action) { JButton(action) }

  protected fun getButton(action: Action): JButton? = buttons[action]

  fun getOKAction(): Action = okAction

  fun getCancelAction(): Action = cancelAction

  protected fun setOKButtonText(text: String) = okAction.putValue(Action.NAME, text)

  fun setTitle(title: String?) {
    dialog.title = title
  }

  fun setModal(modal: Boolean) {
    dialog.isModal = modal
  }

  protected fun setAutoAdjustable(autoAdjustable: Boolean) {
    dialog.isResizable = autoAdjustable
  }

  fun getDisposable(): Disposable = disposable

  fun getContentPanel(): JComponent = dialog.contentPane as JComponent

  fun getContentPane(): java.awt.Container = dialog.contentPane

  fun getWindow(): Window = dialog

  fun getRootPane(): javax.swing.JRootPane = dialog.rootPane

  fun pack() = dialog.pack()

  fun getSize(): Dimension = dialog.size

  fun getPreferredSize(): Dimension = dialog.preferredSize

  fun setSize(width: Int, height: Int) = dialog.setSize(width, height)

  fun setResizable(resizable: Boolean) {
    dialog.isResizable = resizable
  }

  open fun getPreferredFocusedComponent(): JComponent? = null

  open fun show() {
    instances[dialog] = this
    getPreferredFocusedComponent()?.let { SwingUtilities.invokeLater { it.requestFocusInWindow() } }
    dialog.isVisible = true
  }

  @JvmOverloads
  fun close(exitCode: Int, isOk: Boolean = exitCode == OK_EXIT_CODE) {
    this.exitCode = exitCode
    instances.remove(dialog)
    Disposer.dispose(disposable)
    dialog.dispose()
  }

  protected open fun doOKAction() = close(OK_EXIT_CODE)

  open fun doCancelAction() = close(CANCEL_EXIT_CODE)

  open fun doCancelAction(source: AWTEvent) = doCancelAction()

  companion object {
    const val OK_EXIT_CODE = 0
    const val CANCEL_EXIT_CODE = 1

    private val instances = HashMap<Window, DialogWrapper>()

    /** The dialog whose window has the focus, if it is one of these dialogs. */
    @JvmStatic
    fun findInstanceFromFocus(): DialogWrapper? {
      var window: Window? = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusedWindow
      while (window != null) {
        instances[window]?.let { return it }
        window = window.owner
      }
      return null
    }
  }
}
