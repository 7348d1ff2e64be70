/*
 * Bridges a settings page whose UI lives on the other side of the remote protocol into the local
 * settings dialog. createComponent returns a loading panel at once and registers a
 * ConfigurableModel under the configurable's id in the remote settings session. requestContent and
 * requestTopComponent then publish empty component models; the first value that arrives in each is
 * turned into a Swing view and placed into the loading panel or the top panel. Modified, apply and
 * reset are passed on as signals on that same model. Every subscription and view is bound to one
 * nested lifetime that disposeUIResources ends, and a shared direct-transfer cache decides when
 * loaded views may be released and requested again.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent

internal open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable, Weighted, Configurable.TopComponentProvider, Configurable.VariableProjectAppLevel, ConfigurableProjectProvider, ConfigurableMarkerProvider,
    Configurable.NoScroll, Configurable.NoMargin, Configurable.ClassCastChecker, SearchableConfigurable, RemoteConfigurableMarker {
  /**
   * Nested under the settings manager's lifetime, so it also ends when that lifetime ends. Every
   * advise, view and disposable in this class is bound to it, so ending it releases all of them
   * together.
   */
  private val mySwingComponentLifetimeDefinition: LifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
  private val mySwingComponentLifetime: Lifetime
    get() = mySwingComponentLifetimeDefinition.lifetime

  /**
   * Stays null until createComponent runs. requestContent and requestTopComponent throw
   * IllegalStateException before then, while isModified, apply and reset simply do nothing.
   */
  private var myConfigurableModel: ConfigurableModel? = null
  private var myLoadingPanel: JBLoadingPanel? = null
  private var myLoadingPanelContent: JComponent? = null
  /**
   * Kept up to date by the ancestor listener on the loading panel.
   * disposeContentComponentIfPossible uses it to keep the content while the panel is shown.
   */
  private var isLoadingPanelVisible = false
  private var myTopComponent: JComponent? = null
  /**
   * Created lazily and null when configurableInfo is not a top-component provider. The same panel
   * instance is returned by getCenterComponent and filled later by requestTopComponent.
   */
  private val myTopComponentPanel = lazy {
    if (isAvailable()) JPanel(BorderLayout()) else null
  }
  private var isTopComponentPanelVisible = false

  private var localTopComponentController: Configurable.TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  /**
   * Makes sure the three controller subscriptions are registered only once. It is cleared on
   * termination and when the top component is released, so that a later controller model can be
   * linked again.
   */
  private var isRemoteTopComponentControllerLinked = false
  private var overriddenId: String? = null
  private var overriddenParentId: String? = null
  /**
   * A per-project cache shared through the settings manager. While a view is held in it, the
   * dispose*IfPossible methods leave that view in place.
   */
  private val directTransferComponentsCache = ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(getProject())
  private var markerText: String? = null

  init {
    // Takes both views out of the shared cache so that it keeps no components of this configurable
    // once its lifetime has ended.
    mySwingComponentLifetime.onTermination {
      LOG.trace(decryptString(-389671110 - -19141, 389671110 - 25549, 126491471487236L.toInt()) + id)
      myLoadingPanelContent?.let {
        directTransferComponentsCache.remove(it)
      }
      myTopComponent?.let {
        directTransferComponentsCache.remove(it)
      }
      isRemoteTopComponentControllerLinked = false
    }
  }

  fun overrideId(newId: String) {
    overriddenId = newId
  }

  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  /**
   * An id set through overrideId takes precedence; otherwise the remote id is used.
   */
  override fun getId(): String = overriddenId ?: configurableInfo.id

  override fun createComponent(): JComponent? {
    // Lets the protocol be pumped under the current modality, so that model updates can still
    // arrive while the settings dialog is shown.
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()
    // The panel's disposable is nested in the component lifetime. The panel stays in the loading
    // state until setLoadedContent replaces the spinner.
    myLoadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable()).apply {
      name = decryptString(1210562520 - 19732, -1210562520 + 40093, 19957502487093L.toInt())
      startLoading()
      addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(e: AncestorEvent) {
          isLoadingPanelVisible = true
        }

        override fun ancestorRemoved(e: AncestorEvent) {
          isLoadingPanelVisible = false
        }
      })
    }
    // The top panel is only created, and only given a visibility listener, when this configurable
    // provides a top component.
    val topComponentPanel = if (isAvailable()) myTopComponentPanel.value else null
    topComponentPanel?.addAncestorListener(object: AncestorListenerAdapter() {
      override fun ancestorAdded(e: AncestorEvent) {
        isTopComponentPanelVisible = true
      }
      override fun ancestorRemoved(e: AncestorEvent) {
        isTopComponentPanelVisible = false
      }
    })

    // The model is keyed by configurableInfo.id, not by getId(), so an overridden id does not
    // change the key the session looks it up by.
    val configurable = ConfigurableModel(configurableInfo.id)
    // Ask the settings dialog to refresh whenever the remote modified state changes
    configurable.isModified.advise(mySwingComponentLifetime) {
      ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this)
    }
    myConfigurableModel = configurable
    // Because the entry is put with the lifetime, it is removed from the session when
    // disposeUIResources ends that lifetime. Real content only arrives after a later
    // requestContent.
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurable)
    return myLoadingPanel
  }

  /**
   * Does nothing while a content model is already set. disposeContentComponentIfPossible sets it
   * back to null, after which a call here asks for fresh content. The model is published last, so
   * the listener is already in place when the value arrives.
   */
  internal fun requestContent() {
    val model = myConfigurableModel ?: throw IllegalStateException()
    if (model.contentComponent.value != null) {
      return
    }

    val beConfigurableComponent = ConfigurableComponent()
    // Only the first content value is used. A control becomes a view bound to the lifetime, an
    // empty content becomes the local child-link page, and any other kind throws.
    beConfigurableComponent.content.adviseOnce(mySwingComponentLifetime) { contentModel ->
      val component = when (contentModel) {
        is BeControlConfigurableComponentContent -> contentModel.beControl.getView(mySwingComponentLifetime)
        is EmptyConfigurableComponentContent -> createDefaultContent()
        else -> throw IllegalStateException(decryptString(-1768658580 - 27600, 1768658580 + 34431, 15845903056250L.toInt()) + contentModel.javaClass)
      }
      LOG.trace(decryptString(-1768658580 - 27599, -1768658580 - 56944, 15845903056250L.toInt()) + id)
      // Puts the view at the front of the shared cache, together with the callback that tries to
      // release it.
      directTransferComponentsCache.putAsFirst(component, this::disposeContentComponentIfPossible)
      val loadingPanel = myLoadingPanel ?: throw IllegalStateException()
      setLoadedContent(loadingPanel, component)
    }
    model.contentComponent.set(beConfigurableComponent)
  }

  /**
   * Works like requestContent for the optional top component. The view goes into the lazy top
   * panel, which must exist, so this throws when isAvailable is false. The controller model is
   * stored, and linking is attempted both here and in getCenterComponent, so whichever of the two
   * runs second completes the link.
   */
  internal fun requestTopComponent() {
    val model = myConfigurableModel ?: throw IllegalStateException()
    if (model.topComponentModel.value != null) {
      return
    }

    val topComponentModel = TopComponentModel()
    topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) { topComponent ->
      val beControlComponent = topComponent.getView(mySwingComponentLifetime)
      myTopComponent = beControlComponent
      LOG.trace(decryptString(179696970 - 20812, 179696970 - 29431, 13614866653983L.toInt()) + id)
      directTransferComponentsCache.putAsFirst(beControlComponent, this::disposeTopComponentIfPossible)
      val topComponentPanel = myTopComponentPanel.value
                              ?: throw IllegalStateException(decryptString(179696970 - 20813, 179696970 - 23578, 13614866653983L.toInt()))
      topComponentPanel.add(beControlComponent, decryptString(179696970 - 20840, -179696970 + 29941, 13614866653983L.toInt()))
      topComponentPanel.revalidate()
    }
    topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) { controllerModel ->
      remoteTopComponentControllerModel = controllerModel
      tryToLinkRemoteTopComponentController()
    }
    model.topComponentModel.set(topComponentModel)
  }

  /**
   * Stops the spinner before adding the view and remembers the view so that removeLoadedContent
   * can take it out later.
   */
  private fun setLoadedContent(loadingPanel: JBLoadingPanel, component: JComponent) {
    loadingPanel.stopLoading()
    myLoadingPanelContent = component
    loadingPanel.add(component, decryptString(-1387244880 + 48034, 1387244880 - 62443, 49883137363616L.toInt()))
    component.revalidate()
  }

  /**
   * Removes the view from the panel's content area and goes back to the loading state, so that
   * content requested again appears in the same panel.
   */
  private fun removeLoadedContent(loadingPanel: JBLoadingPanel) {
    myLoadingPanelContent?.let {
      myLoadingPanel?.contentPanel?.remove(it)
    }
    myLoadingPanelContent = null
    loadingPanel.startLoading()
  }

  /**
   * Builds the page shown when the other side sends no control. Without children it is a centred
   * label at a scaled 800x600 preferred size. Otherwise it shows a heading, using the description
   * or else the display name, followed by a vertical list of links, one per ConfigurableChild,
   * inside a scroll pane with vertical scrolling only.
   */
  private fun createDefaultContent(): JComponent {
    val contentPanel = BorderLayoutPanel().apply {
      border = JBUI.Borders.empty(11, 16, 16, 16)
    }

    val children = configurableInfo.children
    if (children.isNullOrEmpty()) {
      val loadingContent = JLabel(IdeBundle.message(decryptString(-137099220 - 30491, -137099220 - 27644, 79607355953634L.toInt())), SwingConstants.CENTER)
      contentPanel.add(decryptString(-137099220 - 30477, 137099220 + 21890, 79607355953634L.toInt()), loadingContent)
      contentPanel.preferredSize = JBUI.size(800, 600)
      return contentPanel
    }

    contentPanel.addToTop(JLabel(configurableInfo.description ?: configurableInfo.displayName))

    val buttonsPanel = JPanel().apply {
      layout = BoxLayout(this, BoxLayout.Y_AXIS)
      add(Box.createVerticalStrut(10))
    }
    contentPanel.add(buttonsPanel, decryptString(-137099220 - 30477, 137099220 + 21890, 79607355953634L.toInt()))

    for (item in children) {
      // Entries that are not ConfigurableChild are skipped and get no link.
      val child = item as? ConfigurableChild ?: continue
      val childLink = ActionLink(child.displayName, ActionListener {
        val configurationManager = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session)
        // A click resolves the child id against the current project. An unknown id only logs a
        // warning, and a page that is not inside a SettingsEditor ignores the click.
        val configurable = configurationManager.getConfigurableFromId(getProject(), child.id)
        if (configurable == null) {
          LOG.warn(decryptString(1079099310 - 906, 1079099310 - 1821, 23552521567432L.toInt()) + child.id +
                   decryptString(1079099310 - 905, -1079099310 - 10980, 23552521567432L.toInt()))
          return@ActionListener
        }
        val editor = ComponentUtil.getParentOfType(SettingsEditor::class.java, contentPanel)
        editor?.select(configurable)
      })
      // The empty border insets the link by 1 top, 17 left, 3 bottom and 1 right.
      childLink.border = JBUI.Borders.empty(1, 17, 3, 1)
      buttonsPanel.add(childLink)
    }

    val scrollPaneContainer = ScrollPaneFactory.createScrollPane(contentPanel, true)
    scrollPaneContainer.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER

    return scrollPaneContainer
  }

  /**
   * Fires a recheck, then returns the value the model holds right now, which may be the one from
   * before the recheck. When the other side changes it, the advise in createComponent asks the
   * dialog to update, and the dialog then calls this again. Returns false before createComponent
   * has run.
   */
  override fun isModified(): Boolean {
    myConfigurableModel?.checkIsModified?.fire()
    val modified = myConfigurableModel?.isModified ?: return false
    return modified.value
  }

  override fun apply() {
    // Only sends the apply signal. Nothing is written locally, and nothing happens before
    // createComponent has run.
    myConfigurableModel?.apply?.fire(Unit)
  }

  override fun reset() {
    val configurableModel = myConfigurableModel ?: return
    // Only reset once the remote content has been received
    val model = configurableModel.contentComponent.value?.content?.valueOrNull?.let { configurableModel }
    model?.reset?.fire(Unit)
  }

  override fun disposeUIResources() {
    // Ending the lifetime runs the cleanup in init, removes the model from the session, disposes
    // the loading panel's disposable and ends all subscriptions.
    mySwingComponentLifetimeDefinition.terminate()
  }

  override fun getDisplayName(): @NlsContexts.ConfigurableName String = configurableInfo.displayName

  override fun getParentId(): String? = overriddenParentId ?: configurableInfo.parentId

  /**
   * A non-null child gets a ThinClientCompositeConfigurableWrapper around this configurable. A
   * null child returns this unchanged.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    return if (configurable != null) {
      ThinClientCompositeConfigurableWrapper(this, configurable)
    }
    else {
      this
    }
  }

  /**
   * This flag also decides whether the lazy top panel is created at all.
   */
  override fun isAvailable(): Boolean = configurableInfo.isTopComponentProvider

  /**
   * Stores the dialog's controller and tries to link it with the remote controller model. Throws
   * when no top panel exists.
   */
  override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  /**
   * Needs both the local controller and the remote model, and links them only once. It then
   * forwards the left component, progress and project flags for the rest of the lifetime; a null
   * left component is passed on as null.
   */
  private fun tryToLinkRemoteTopComponentController() {
    val controller = localTopComponentController ?: return
    val model = remoteTopComponentControllerModel ?: return
    if (isRemoteTopComponentControllerLinked) {
      return
    }
    isRemoteTopComponentControllerLinked = true
    model.topLeftComponent.advise(mySwingComponentLifetime) { leftComponent ->
      controller.setLeftComponent(leftComponent?.getView(mySwingComponentLifetime))
    }
    model.showProgress.advise(mySwingComponentLifetime) { showProgress ->
      controller.showProgress(showProgress)
    }
    model.showProject.advise(mySwingComponentLifetime) { showProject ->
      controller.showProject(showProject)
    }
  }

  /**
   * Releases the content only when the cache no longer holds it and the loading panel is not
   * shown. Clearing contentComponent makes the next requestContent create a new
   * ConfigurableComponent.
   */
  internal fun disposeContentComponentIfPossible() {
    val contentComponent = myLoadingPanelContent ?: return
    if(directTransferComponentsCache.contains(contentComponent)) {
      return
    }
    if (isLoadingPanelVisible) {
      return
    }
    LOG.trace(decryptString(-238154190 - -11540, 238154190 - 14876, 119597897481150L.toInt()) + id)
    myLoadingPanel?.let {
      removeLoadedContent(it)
    }
    myLoadingPanelContent = null
    myConfigurableModel?.contentComponent?.set(null)
  }

  /**
   * Works like the content release for the top component. It also clears the link flag, so that a
   * controller model arriving after the next requestTopComponent is linked again.
   */
  internal fun disposeTopComponentIfPossible() {
    val topComponent = myTopComponent ?: return
    if(directTransferComponentsCache.contains(topComponent)) {
      return
    }
    if(isTopComponentPanelVisible) {
      return
    }
    LOG.trace(decryptString(-1877053470 - 25020, 1877053470 + 5314, 3042713915103L.toInt()) + id)
    myTopComponent?.let {
      myTopComponentPanel.value?.remove(it)
    }
    myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)
    isRemoteTopComponentControllerLinked = false
  }

  override fun getWeight(): Int = configurableInfo.weight

  /**
   * A configurable counts as project level exactly when the remote info carries a project id.
   * getProject resolves that id and returns null otherwise.
   */
  override fun isProjectLevel(): Boolean = configurableInfo.projectId != null

  override fun getProject(): Project? {
    val projectId = configurableInfo.projectId
    return if (projectId == null) null else projectId.toProject()
  }

  override fun getMarkerText(): String? = markerText

  override fun setMarkerText(text: String?) {
    markerText = text
  }

  /**
   * Matches the requested type by class name against the remote class name, so no local instance
   * of that class is needed.
   */
  override fun <T> tryToCast(type: Class<T>): Boolean {
    return configurableInfo.className == type.name
  }

  companion object {
    // Strings are kept encoded and decoded on first use, cached by slot
    private val encryptedStrings: Array<String?> = arrayOfNulls(27)
    /**
     * A lazy cache with the same 27 slots as encryptedStrings. Each slot is filled by
     * decryptString the first time it is used.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(27)

    init {
      // The second block continues at the slot count returned by the first, so the two blocks fill
      // consecutive slots.
      val count = unpackStrings("", 15, 114, encryptedStrings, 0)
      unpackStrings("", 8, 67, encryptedStrings, count)
    }

    private val LOG = Logger.getInstance(ThinClientRemoteConfigurable::class.java)

    // Splits a packed block into chunks; each following chunk length is stored in the char before it
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Slots are filled from start onward, and the returned count is the next free slot.
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (index in chars.indices) {
          // The mask cycles with the position modulo 7, so index 9 gives 9 % 7 = 2 and mask 15.
          // Each char is then XORed with key xor mask.
          val mask = when (index % 7) {
            0 -> 5
            1 -> 101
            2 -> 15
            3 -> 65
            4 -> 60
            5 -> 91
            else -> 110
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
        }
        // Interned and stored at the next slot, then count moves forward.
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) {
          return count
        }
        // The char right after a chunk gives the length of the next chunk and is skipped before
        // that chunk is read.
        length = packed[offset].code
        offset++
      }
    }

    /**
     * Derives a slot from index, seed and a fixed mask, keeping the low 16 bits, and decodes that
     * slot only on first use. The low byte of the first stored char selects a shift from the
     * table. Two rolling keys, one for even and one for odd positions, start from the low and high
     * bytes of key xor seed minus that shift.
     */
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      val slot = (index xor seed xor 0xffffc0f4.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = when (chars[0].code and 0xff) {
          0 -> 34
          1 -> 26
          2 -> 11
          3 -> 194
          4 -> 241
          5 -> 45
          6 -> 100
          7 -> 227
          8 -> 63
          9 -> 161
          10 -> 186
          11 -> 176
          12 -> 211
          13 -> 142
          14 -> 43
          15 -> 1
          16 -> 240
          17 -> 104
          18 -> 137
          19 -> 107
          20 -> 202
          21 -> 28
          22 -> 8
          23 -> 106
          24 -> 18
          25 -> 133
          26 -> 77
          27 -> 132
          28 -> 126
          29 -> 190
          30 -> 49
          31 -> 32
          32 -> 226
          33 -> 230
          34 -> 62
          35 -> 159
          36 -> 197
          37 -> 192
          38 -> 17
          39 -> 52
          40 -> 162
          41 -> 179
          42 -> 236
          43 -> 247
          44 -> 252
          45 -> 213
          46 -> 228
          47 -> 69
          48 -> 12
          49 -> 149
          50 -> 111
          51 -> 200
          52 -> 169
          53 -> 60
          54 -> 183
          55 -> 83
          56 -> 125
          57 -> 33
          58 -> 24
          59 -> 166
          60 -> 140
          61 -> 195
          62 -> 9
          63 -> 121
          64 -> 2
          65 -> 141
          66 -> 219
          67 -> 181
          68 -> 224
          69 -> 250
          70 -> 58
          71 -> 54
          72 -> 19
          73 -> 98
          74 -> 113
          75 -> 89
          76 -> 249
          77 -> 129
          78 -> 254
          79 -> 59
          80 -> 37
          81 -> 150
          82 -> 80
          83 -> 203
          84 -> 242
          85 -> 73
          86 -> 209
          87 -> 40
          88 -> 108
          89 -> 48
          90 -> 216
          91 -> 31
          92 -> 25
          93 -> 182
          94 -> 116
          95 -> 173
          96 -> 115
          97 -> 243
          98 -> 67
          99 -> 164
          100 -> 244
          101 -> 139
          102 -> 38
          103 -> 255
          104 -> 175
          105 -> 50
          106 -> 56
          107 -> 187
          108 -> 120
          109 -> 170
          110 -> 147
          111 -> 81
          112 -> 193
          113 -> 238
          114 -> 177
          115 -> 184
          116 -> 199
          117 -> 87
          118 -> 172
          119 -> 6
          120 -> 105
          121 -> 27
          122 -> 212
          123 -> 109
          124 -> 229
          125 -> 201
          126 -> 103
          127 -> 55
          128 -> 143
          129 -> 114
          130 -> 21
          131 -> 3
          132 -> 188
          133 -> 217
          134 -> 158
          135 -> 148
          136 -> 157
          137 -> 234
          138 -> 233
          139 -> 39
          140 -> 44
          141 -> 118
          142 -> 232
          143 -> 134
          144 -> 36
          145 -> 29
          146 -> 225
          147 -> 163
          148 -> 53
          149 -> 35
          150 -> 72
          151 -> 239
          152 -> 30
          153 -> 160
          154 -> 94
          155 -> 231
          156 -> 196
          157 -> 246
          158 -> 156
          159 -> 84
          160 -> 5
          161 -> 251
          162 -> 235
          163 -> 20
          164 -> 90
          165 -> 204
          166 -> 74
          167 -> 117
          168 -> 99
          169 -> 71
          170 -> 145
          171 -> 122
          172 -> 214
          173 -> 127
          174 -> 96
          175 -> 135
          176 -> 123
          177 -> 144
          178 -> 198
          179 -> 15
          180 -> 220
          181 -> 153
          182 -> 171
          183 -> 119
          184 -> 136
          185 -> 218
          186 -> 178
          187 -> 138
          188 -> 208
          189 -> 85
          190 -> 88
          191 -> 185
          192 -> 207
          193 -> 146
          194 -> 86
          195 -> 210
          196 -> 128
          197 -> 154
          198 -> 205
          199 -> 65
          200 -> 221
          201 -> 151
          202 -> 237
          203 -> 76
          204 -> 95
          205 -> 223
          206 -> 93
          207 -> 97
          208 -> 167
          209 -> 152
          210 -> 68
          211 -> 16
          212 -> 42
          213 -> 46
          214 -> 245
          215 -> 75
          216 -> 14
          217 -> 0
          218 -> 66
          219 -> 22
          220 -> 92
          221 -> 64
          222 -> 23
          223 -> 91
          224 -> 189
          225 -> 180
          226 -> 101
          227 -> 124
          228 -> 168
          229 -> 155
          230 -> 130
          231 -> 7
          232 -> 102
          233 -> 70
          234 -> 191
          235 -> 13
          236 -> 131
          237 -> 47
          238 -> 248
          239 -> 79
          240 -> 110
          241 -> 51
          242 -> 4
          243 -> 10
          244 -> 253
          245 -> 82
          246 -> 222
          247 -> 78
          248 -> 57
          249 -> 112
          250 -> 206
          251 -> 174
          252 -> 215
          253 -> 41
          254 -> 61
          else -> 165
        }
        val mixed = key xor seed
        // A negative difference wraps into 0..255. For example, a low byte of 16 with a shift of
        // 34 gives 16 - 34 = -18, which becomes 238.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 (0x01 becomes 0x20) and XORs it with the char just
            // decoded. Each key therefore depends on all earlier output at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interned and cached, so later calls with the same slot return the stored string without
        // decoding again.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
