/*
 * Builds a consent step: an HTML message, an information component for the model, a titled list of
 * checkboxes with one per consent item, and a card whose bottom area carries a confirm button.
 * Almost every call to other code goes through ReflectionHelper: a method or field is looked up by
 * a numeric id plus a long key and invoked, any InvocationTargetException is unwrapped, and the
 * outer catch passes the original throwable on through rethrow. The shared state is a ConsentModel
 * read reflectively from this panel: checkboxes take their initial ticks from it and write clicks
 * back, two listeners on it drive button state, and the confirm button calls into it. Each method
 * derives per-call keys by xoring its key argument with constants, and every user-visible text
 * comes from decode, which reads the string table built by the static initializer.
 */
package com.intellij.ide.wizard.panels;

import com.intellij.ide.licensing.FlowGuard;
import com.intellij.ide.sharing.SharingUtil;
import com.intellij.ide.dialog.ConsentItemComponent;
import com.intellij.ide.remote.session.CardHost;
import com.intellij.ide.remote.session.ConsentItem;
import com.intellij.ide.remote.session.ConsentItemData;
import com.intellij.ide.remote.session.ConsentModel;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * A banner panel typed on ConsentModel; the string table is built once at class load, and
 * createMainPanel, the override, drives the other builders in this class.
 */
class ConsentPanel extends AbstractBannerPanel<ConsentModel> {
    /**
     * Holds the 18 strings built by the static initializer; decode reads it by index 0 to 17 and
     * never writes to it.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings: each entry stays null until decode first asks for that
     * index, then holds the interned result, which later calls return without recomputing.
     */
    private static final String[] decodedStrings;

    static {
        // The capacity of 18 must equal the total number of chunks in both data parts; one chunk
        // more overflows the array with ArrayIndexOutOfBoundsException, and fewer leave null slots
        // that decode cannot read.
        String[] strings = new String[18];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // The first chunk's length comes from this literal; every later chunk length is read from
        // the character that follows the previous chunk.
        char chunkLength = '\u001f';
        // Starting at -1 lets the position++ at the top of the loop land on 0 for the first chunk
        // and, on later passes, step over the length character just read.
        int position = -1;
        // Part-wide value combined with the per-position mask; it changes when the second part is
        // loaded.
        int key = 70;
        // Marks that the second data part is being read, so running out of data ends the loop
        // instead of switching parts again.
        boolean secondPart = false;
        // One pass per chunk; the only exit is after the last chunk of the second part.
        while (true) {
            position++;
            // Copies the chunk into a char array so it can be changed in place.
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            // Each character is xored with the part key and a mask picked by its position.
            do {
                int mask;
                // The seven masks repeat every seven characters, so index 7 uses the same mask as
                // index 0.
                switch (index % 7) {
                    case 0:
                        mask = 24;
                        break;
                    case 1:
                        mask = 53;
                        break;
                    case 2:
                        mask = 22;
                        break;
                    case 3:
                        mask = 63;
                        break;
                    case 4:
                        mask = 101;
                        break;
                    case 5:
                        mask = 10;
                        break;
                    default:
                        mask = 7;
                        break;
                }
                // xor with key ^ mask is its own inverse: doing the same step twice gives back the
                // input.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interning makes equal results share a single instance.
            strings[count++] = new String(chars).intern();
            // Moves past the chunk, so position now points at the character that holds the next
            // chunk's length, if any is left.
            position += chunkLength;
            // Characters remain, so the character at position gives the next chunk's length and
            // the loop goes on.
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // The current part has run out; either finish or reload the loop state for the second
            // part.
            if (secondPart) {
                break;
            }
            // Resets every piece of loop state, namely data, its length, the first chunk length,
            // position and key, so the second part is read exactly like the first with its own
            // parameters.
            data = "";
            dataLength = "".length();
            chunkLength = '\u0015';
            position = -1;
            key = 15;
            secondPart = true;
        }
        // decodedStrings gets the same size as encodedStrings so decode can use one index for both
        // arrays.
        encodedStrings = strings;
        decodedStrings = new String[18];
    }

    /**
     * The superclass gets a key derived by xor and a banner text from SharingUtil.message, whose
     * resource key comes from decode and which receives no format arguments; only the low 32 bits
     * of key reach decode through the int cast.
     */
    ConsentPanel(@NotNull ConsentModel model, long key) {
        super(model, key ^ 0x31145ce1dd1bL,
                SharingUtil.message(decode(-1331015850 - -(char) -21897, 1331015850 - 23724, (int) key),
                        key ^ 0x18f85d25d901L, new Object[0]));
    }

    /**
     * Assembles the step from top to bottom: host panel, HTML message, information component,
     * checkbox section and card with the confirm button. It then wires the model listeners and the
     * click handler and finally installs a GroupLayout. The card needs the bottom panel and the
     * button already built, and the listeners capture the card and the button, so this order of
     * steps is required.
     */
    @Override
    @NotNull
    JPanel createMainPanel(long key) {
        try {
            // Each sub-step gets its own key by xoring the incoming key with a fixed constant;
            // changing a constant changes only what that one call receives.
            long panelKey = key ^ 0x3add4249cac2L;
            long messageKey = key ^ 0x49a58eb72eafL;
            long infoKey = key ^ 0x7b65b783ae3L;
            long checkBoxPanelKey = key ^ 0x3a2ba0d59d49L;
            long buttonKey = key ^ 0x3b3b359e6bcfL;
            // The button key travels as two halves. Example: for buttonKey 0x123489ABCDEFL the
            // high half is 0x1234, and the low half, after << 32 >>> 32 clears the top bits and
            // the int cast, is the int 0x89ABCDEF; createCheckBox shows how such halves are joined
            // back.
            long buttonKeyHigh = buttonKey >>> 32;
            int buttonKeyLow = (int) (buttonKey << 32 >>> 32);
            long bottomKey = key ^ 0x3759e30fd90L;
            long cardKey = key ^ 0x4e35d96dedaL;
            long listenerKey = key ^ 0x7fe4eb27c08cL;
            long listenerKeyHigh = listenerKey >>> 32;
            int listenerKeyLow = (int) (listenerKey << 32 >>> 32);
            long registerKey = key ^ 0x7b1d002a3ae9L;
            // A method looked up by id and key is invoked with a null receiver; its result, cast
            // to JBPanel, is the host that the GroupLayout below lays out and that this method
            // returns.
            Object[] panelArgs = ReflectionHelper.args(panelKey);
            Method createPanel = ReflectionHelper.findMethod(-6433507471063641991L, key);
            JBPanel mainPanel;
            try {
                mainPanel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // GroupLayout is bound to its host, so this must be the same panel that receives
            // setLayout at the end of the method.
            GroupLayout layout = new GroupLayout(mainPanel);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            // The viewer gets an editor kit built with the default style sheet before any text is
            // set, because JEditorPane.setText parses through whatever kit is installed at that
            // moment.
            JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
            StyleSheet defaultStyleSheet = StyleSheetUtil.getDefaultStyleSheet();
            pane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(defaultStyleSheet).build());
            // Message text is looked up with a resource key produced by decode and with no format
            // arguments; the pane renders the result as HTML.
            Object[] textArgs = ReflectionHelper.args(decode(1664589000 + 29082, -1664589000 + -(char) -12937,
                    (int) key), messageKey, new Object[0]);
            Method message = ReflectionHelper.findMethod(-6536278745895940064L, key);
            String text;
            try {
                text = (String) message.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            pane.setText(text);
            // The ConsentModel field read here is read again further down; the static method
            // invoked with it returns the component placed between the message and the checkbox
            // section.
            Object[] infoArgs = ReflectionHelper.args(
                    (ConsentModel) ReflectionHelper.findField(-6433831257448589845L, key).get(this), infoKey);
            Method createInfo = ReflectionHelper.findMethod(-6446384667481107277L, key);
            JComponent infoPanel;
            try {
                infoPanel = (JComponent) createInfo.invoke(null, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Invoked with this as receiver and a derived key; the JComponent it returns becomes
            // the checkbox section of the layout.
            Object[] checkBoxPanelArgs = ReflectionHelper.args(checkBoxPanelKey);
            Method createCheckBoxes = ReflectionHelper.findMethod(-6446433738312264082L, key);
            JComponent checkBoxPanel;
            try {
                checkBoxPanel = (JComponent) createCheckBoxes.invoke(this, checkBoxPanelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The button label is looked up like the message text, with another decode result and
            // the same messageKey.
            Object[] buttonTextArgs = ReflectionHelper.args(decode(1664589000 + 29081, -1664589000 - 32643, (int) key),
                    messageKey, new Object[0]);
            Method buttonMessage = ReflectionHelper.findMethod(-6536278745895940064L, key);
            Object buttonText;
            try {
                buttonText = buttonMessage.invoke(null, buttonTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The button factory gets the split key halves, the label and a value read from
            // another field of this panel, and its result must be a JButton.
            Object[] buttonArgs = ReflectionHelper.args(buttonKeyHigh, buttonText, buttonKeyLow,
                    ReflectionHelper.findField(-6434514371959237090L, key).get(this));
            Method createButton = ReflectionHelper.findMethod(-6445706742741828875L, key);
            JButton confirmButton;
            try {
                confirmButton = (JButton) createButton.invoke(null, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // An empty component array is passed, so the bottom panel starts without children; the
            // scaled empty top border set next only adds space above it.
            Object[] bottomArgs = ReflectionHelper.args(bottomKey, new JComponent[]{});
            Method createBottom = ReflectionHelper.findMethod(-6446579817397450325L, key);
            JComponent bottomPanel;
            try {
                bottomPanel = (JComponent) createBottom.invoke(null, bottomArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            bottomPanel.setBorder(JBUI.Borders.emptyTop(18));
            // The field id that yields the ConsentModel elsewhere is cast to CardHost here, so
            // that one object must implement both types or this cast fails with
            // ClassCastException.
            CardHost cardHost = (CardHost) ReflectionHelper.findField(-6433831257448589845L, key).get(this);
            Object[] titleArgs = ReflectionHelper.args(decode(1664589000 + 29080, -1664589000 + -(char) -28584,
                    (int) key), messageKey, new Object[0]);
            Method titleMessage = ReflectionHelper.findMethod(-6536278745895940064L, key);
            Object title;
            try {
                title = titleMessage.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The subtitle, like the title, comes from the shared message lookup with messageKey
            // and no format arguments.
            Object[] subTitleArgs = ReflectionHelper.args(decode(1664589000 + 29087, 1664589000 + (char) -11294, (int) key),
                    messageKey, new Object[0]);
            Method subTitleMessage = ReflectionHelper.findMethod(-6536278745895940064L, key);
            Object subTitle;
            try {
                subTitle = subTitleMessage.invoke(null, subTitleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The positional order must match the looked-up method's parameters, and any mismatch
            // fails inside Method.invoke with IllegalArgumentException; the receiver is this and
            // the result must be a CardPanel.
            Object[] cardArgs = ReflectionHelper.args(cardHost, bottomPanel, title, cardKey, true, subTitle, true, null, false);
            Method createCard = ReflectionHelper.findMethod(-6434118670917228760L, key);
            CardPanel cardPanel;
            try {
                cardPanel = (CardPanel) createCard.invoke(this, cardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            ConsentModel consentModel = (ConsentModel) ReflectionHelper.findField(-6433831257448589845L, key).get(this);
            // Registers a Consumer<Boolean> on the model, tagged with a value read from a static
            // field; whenever the model reports a boolean, the card panel's handle is fetched
            // again and the value goes to a method on it, so the handle's state follows the model.
            Object[] consentListenerArgs = ReflectionHelper.args(
                    ReflectionHelper.findField(-6446695256236123327L, key).get(null), listenerKeyHigh, listenerKeyLow,
                    (Consumer<Boolean>) enabled -> {
                        try {
                            // The lambda uses its own fixed key instead of the enclosing key, so
                            // its lookups don't depend on the key that createMainPanel received.
                            long lambdaKey = 85159198449079L;
                            Object[] handleArgs = ReflectionHelper.args(lambdaKey ^ 0x511141fcc615L);
                            Method getHandle = ReflectionHelper.findMethod(-2365984120173974568L, lambdaKey);
                            Object handleObject;
                            try {
                                handleObject = getHandle.invoke(cardPanel, handleArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            SessionHandle handle = (SessionHandle) handleObject;
                            // Unboxing here means a null Boolean from the model ends in a
                            // NullPointerException, which is rethrown unchecked.
                            Object[] enableArgs = ReflectionHelper.args(enabled.booleanValue());
                            Method setEnableNextButton = ReflectionHelper.findMethod(-2368977798426911842L, lambdaKey);
                            try {
                                setEnableNextButton.invoke(handle, enableArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable t) {
                            // Consumer cannot declare checked exceptions, so rethrow lets any
                            // failure out unchanged.
                            throw rethrow(t);
                        }
                    });
            Method addConsentListener = ReflectionHelper.findMethod(-6464717194524962029L, key);
            try {
                addConsentListener.invoke(consentModel, consentListenerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // A second listener on the same model, with a different tag but the same key halves,
            // copies each reported boolean straight into the confirm button's enabled state.
            ConsentModel agreementModel = (ConsentModel) ReflectionHelper.findField(-6433831257448589845L, key).get(this);
            Object[] agreementListenerArgs = ReflectionHelper.args(
                    ReflectionHelper.findField(-6446645986132899602L, key).get(null), listenerKeyHigh, listenerKeyLow,
                    (Consumer<Boolean>) enabled -> confirmButton.setEnabled(enabled));
            Method addAgreementListener = ReflectionHelper.findMethod(-6464717194524962029L, key);
            try {
                addAgreementListener.invoke(agreementModel, agreementListenerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // A click calls a method on the model field with a key derived from the lambda's own
            // fixed key; any failure leaves the listener on the event dispatch thread through
            // rethrow.
            confirmButton.addActionListener(event -> {
                try {
                    long lambdaKey = 76045045607905L;
                    long confirmKey = lambdaKey ^ 0x4bdc0e4864dcL;
                    ConsentModel model = (ConsentModel) ReflectionHelper.findField(3420878724001782820L, lambdaKey).get(this);
                    Object[] confirmArgs = ReflectionHelper.args(confirmKey);
                    Method confirm = ReflectionHelper.findMethod(3407472164627294071L, lambdaKey);
                    try {
                        confirm.invoke(model, confirmArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            // Hands the confirm button and a derived key to a method invoked on this, after both
            // listeners and the action listener are attached.
            Object[] registerArgs = ReflectionHelper.args(registerKey, confirmButton);
            Method registerButton = ReflectionHelper.findMethod(-6446506654896693722L, key);
            try {
                registerButton.invoke(this, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // Horizontal axis: all four components sit in one leading-aligned parallel group, so
            // they stack with their left edges lined up. GroupLayout needs each component on both
            // axes, and leaving one out of either group makes layout fail with
            // IllegalStateException.
            horizontal
                    .addComponent(pane)
                    .addComponent(infoPanel)
                    .addComponent(checkBoxPanel)
                    .addComponent(cardPanel);

            // Vertical axis: the pane and the card may shrink to their minimum but never grow past
            // their preferred height. Fixed gaps of 26 and 8 scaled pixels separate the sections,
            // and the last gap, from 0 to Short.MAX_VALUE, takes any spare height so the content
            // stays at the top.
            vertical
                    .addComponent(pane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(infoPanel)
                    .addGap(JBUI.scale(26))
                    .addComponent(checkBoxPanel)
                    .addGap(JBUI.scale(8))
                    .addComponent(cardPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE);

            // Both groups are set before the layout is installed, so the first validation sees the
            // complete arrangement.
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);
            mainPanel.setLayout(layout);
            if (key >= 0L && mainPanel == null) {
                Object[] reportArgs = ReflectionHelper.args(1);
                Method report = ReflectionHelper.findMethod(-6445796385742743316L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return mainPanel;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds the checkbox section: a bold title label above one checkbox per consent item from the
     * model. createCheckBox makes the checkboxes, which keep the collection's order, and two
     * passes over them fill the horizontal and then the vertical group.
     */
    @NotNull
    private JComponent createCheckBoxPanel(long key) {
        try {
            long panelKey = key ^ 0xf6e29c578bL;
            long messageKey = key ^ 0x738e2e62b3e6L;
            long itemsKey = key ^ 0x4b30912b9d39L;
            Object[] panelArgs = ReflectionHelper.args(panelKey);
            Method createPanel = ReflectionHelper.findMethod(4323083050368601392L, key);
            JBPanel checkPanel;
            try {
                checkPanel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // flags is read once and, together with the sign of key, steers both loops below.
            int[] flags = FlowGuard.flags();
            GroupLayout layout = new GroupLayout(checkPanel);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            // The title comes from a resource key produced by decode with no format arguments and
            // is shown in the regular font made bold.
            Object[] titleArgs = ReflectionHelper.args(decode(-1007797230 + -(char) -22301, -1007797230 - 21299,
                    (int) key), messageKey, new Object[0]);
            Method message = ReflectionHelper.findMethod(4036143598267944297L, key);
            String title;
            try {
                title = (String) message.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel label = new JLabel(title);
            label.setFont(JBFont.regular().asBold());
            ConsentModel consentModel = (ConsentModel) ReflectionHelper.findField(4323256237852280994L, key).get(this);
            // The item collection comes from a method on the ConsentModel field, given a derived
            // key and a value read from a static field; the result is used as a Collection of
            // ConsentItem.
            Object[] itemsArgs = ReflectionHelper.args(itemsKey,
                    ReflectionHelper.findField(4306031318308786751L, key).get(null));
            Method getItems = ReflectionHelper.findMethod(4252279114689480281L, key);
            Object items;
            try {
                items = getItems.invoke(consentModel, itemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // ContainerUtil.map builds the checkbox list in the collection's order; each item goes
            // to createCheckBox with a fixed lambda key split into high and low halves, which
            // createCheckBox joins back together.
            List<JCheckBox> itemComponents = ContainerUtil.map((Collection<ConsentItem>) items, consentItem -> {
                try {
                    long lambdaKey = 129545612855014L;
                    long checkBoxKey = lambdaKey ^ 0x36b4330be680L;
                    Object[] checkBoxArgs = ReflectionHelper.args(checkBoxKey >>> 32, (int) (checkBoxKey << 32 >>> 32),
                            consentItem);
                    Method createCheckBox = ReflectionHelper.findMethod(-8912806206793195241L, lambdaKey);
                    try {
                        return (JCheckBox) createCheckBox.invoke(this, checkBoxArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            // The label joins the horizontal group before any checkbox, and joins the vertical
            // group only once the first loop has used up the iterator.
            horizontal.addComponent(label);
            Object[] iteratorArgs = ReflectionHelper.noArgs();
            Method iteratorMethod = ReflectionHelper.findMethod(4049084340247576729L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(itemComponents, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The sign of the key and the state flags decide how far the layout is built.
            Object verticalItems = flags;
            // verticalItems starts as flags and is replaced by a fresh iterator over the
            // checkboxes when the first loop reaches the end of the items; the second loop casts
            // it to Iterator.
            while (true) {
                Object[] hasNextArgs = ReflectionHelper.noArgs();
                Method hasNext = ReflectionHelper.findMethod(4049534422217062871L, key);
                boolean more;
                try {
                    more = (Boolean) hasNext.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With a positive key and null flags, each checkbox is added to the horizontal
                // group and the loop goes on; once the iterator is empty the label goes into the
                // vertical group and a new iterator is taken.
                if (more) {
                    Object[] nextArgs = ReflectionHelper.noArgs();
                    Method next = ReflectionHelper.findMethod(4049479516899481614L, key);
                    Object nextItem;
                    try {
                        nextItem = next.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    JCheckBox checkBox = (JCheckBox) nextItem;
                    horizontal.addComponent(checkBox);
                    if (key <= 0L) {
                        break;
                    }
                    if (flags == null) {
                        continue;
                    }
                } else {
                    // For an empty collection this branch runs at once, so the section ends up
                    // holding only the title label.
                    vertical.addComponent(label);
                }
                // A new iterator is needed because the first one was used up by the horizontal
                // pass.
                Object[] secondIteratorArgs = ReflectionHelper.noArgs();
                Method secondIteratorMethod = ReflectionHelper.findMethod(4049084340247576729L, key);
                try {
                    verticalItems = secondIteratorMethod.invoke(itemComponents, secondIteratorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                break;
            }
            Iterator boxIterator = (Iterator) verticalItems;
            // The second pass builds the vertical sequence, a related gap and then the checkbox
            // for each item, so the on-screen order matches the list order.
            while (true) {
                Object[] hasNextArgs = ReflectionHelper.noArgs();
                Method hasNext = ReflectionHelper.findMethod(4049534422217062871L, key);
                boolean more;
                try {
                    more = (Boolean) hasNext.invoke(boxIterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The groups and the layout are installed only after the vertical pass has seen
                // every checkbox, so no component is missing from either axis.
                if (!more) {
                    layout.setHorizontalGroup(horizontal);
                    layout.setVerticalGroup(vertical);
                    checkPanel.setLayout(layout);
                    break;
                }
                Object[] nextArgs = ReflectionHelper.noArgs();
                Method next = ReflectionHelper.findMethod(4049479516899481614L, key);
                Object nextItem;
                try {
                    nextItem = next.invoke(boxIterator, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                JCheckBox checkBox = (JCheckBox) nextItem;
                vertical.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
                vertical.addComponent(checkBox);
                // This early exit applies only when key is negative or flags is non-null; with key
                // zero or positive and null flags, the loop runs to the end of the list.
                if (key < 0L || flags != null) {
                    break;
                }
            }
            if (key > 0L && checkPanel == null) {
                Object[] reportArgs = ReflectionHelper.args(2);
                Method report = ReflectionHelper.findMethod(4306237827149661605L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return checkPanel;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Makes one checkbox for a consent item: its label comes from the item, its initial tick from
     * a test of the item against a set held by the model, and each click writes the new state back
     * to the model.
     */
    @NotNull
    private JCheckBox createCheckBox(@NotNull long modelKey1, int itemKey1, @NotNull ConsentItem item) {
        try {
            // Joins the two halves into one long. Example: high 0x1234 and the negative low int
            // 0x89ABCDEF give 0x123489ABCDEFL; without << 32 >>> 32 the sign extension of the low
            // int would set every upper bit and overwrite the high half with ones.
            long modelKey = modelKey1 << 32 | (long) itemKey1 << 32 >>> 32;
            long boxKey = modelKey ^ 0x7e76dc1700b9L;
            long itemKey = modelKey ^ 0x60c8ae0ec438L;
            int[] flags = FlowGuard.flags();
            // With flags null, a null item is reported before item is used as a receiver below.
            if (flags == null && item == null) {
                Object[] reportArgs = ReflectionHelper.args(3);
                Method report = ReflectionHelper.findMethod(7116812783856802980L, modelKey);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The label is whatever the looked-up method returns for item; it goes straight to the
            // checkbox factory along with boxKey.
            Object[] nameArgs = ReflectionHelper.noArgs();
            Method getName = ReflectionHelper.findMethod(7115754824296303396L, modelKey);
            Object itemName;
            try {
                itemName = getName.invoke(item, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] checkBoxArgs = ReflectionHelper.args(boxKey, itemName);
            Method createBox = ReflectionHelper.findMethod(7115766028931172911L, modelKey);
            JCheckBox checkBox;
            try {
                checkBox = (JCheckBox) createBox.invoke(null, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ConsentModel consentModel = (ConsentModel) ReflectionHelper.findField(7133245910603534755L, modelKey).get(this);
            // The model returns a Set for itemKey and a static field value; a boolean test on that
            // set with item as argument decides the initial tick.
            Object[] propertyArgs = ReflectionHelper.args(itemKey,
                    ReflectionHelper.findField(7116742034220981381L, modelKey).get(null));
            Method getProperty = ReflectionHelper.findMethod(7062218897302511448L, modelKey);
            Object propertyValue;
            try {
                propertyValue = getProperty.invoke(consentModel, propertyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Set property = (Set) propertyValue;
            Object[] containsArgs = ReflectionHelper.args(item);
            Method contains = ReflectionHelper.findMethod(7035893724930949820L, modelKey);
            int selected;
            try {
                // selected holds 1 or 0, so it can be passed as an int code below and turned back
                // into a boolean for setSelected.
                selected = ((Boolean) contains.invoke(property, containsArgs)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // When flags is non-null, the checkbox goes back right after this call, without its
            // initial state or a click listener.
            if (flags != null) {
                Object[] reportArgs = ReflectionHelper.args(selected);
                Method report = ReflectionHelper.findMethod(7116812783856802980L, modelKey);
                try {
                    report.invoke(null, reportArgs);
                    return checkBox;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // setSelected fires no ActionEvent, so setting the initial state here does not write
            // back to the model.
            checkBox.setSelected(selected != 0);
            // Swing toggles the checkbox before firing the action event, so isSelected here is
            // already the new state; the model receives the item, the key halves and that state.
            checkBox.addActionListener(event -> {
                try {
                    long lambdaKey = 96769911271935L;
                    long valueKey = lambdaKey ^ 0x7eee4c814fc0L;
                    long valueKeyHigh = valueKey >>> 32;
                    int valueKeyLow = (int) (valueKey << 32 >>> 32);
                    // A fixed lambda key again, independent of modelKey, so the lookups on each
                    // click don't depend on the caller.
                    ConsentModel model = (ConsentModel) ReflectionHelper.findField(-5519308430032977862L, lambdaKey).get(this);
                    Object[] valueArgs = ReflectionHelper.args(item, valueKeyHigh, valueKeyLow, checkBox.isSelected());
                    Method setValue = ReflectionHelper.findMethod(-5523904181014274473L, lambdaKey);
                    try {
                        setValue.invoke(model, valueArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            if (checkBox == null) {
                Object[] reportArgs = ReflectionHelper.args(4);
                Method report = ReflectionHelper.findMethod(7116812783856802980L, modelKey);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return checkBox;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Wraps the model's data for one derived key in a ConsentItemComponent; it is static and uses
     * only its arguments and a static field.
     */
    @NotNull
    private static JComponent createItemComponent(@NotNull ConsentModel model, long value) {
        try {
            long itemKey1 = value ^ 0x76ad6a863a93L;
            long itemKey = value ^ 0x6c86beeb02c9L;
            // A null model is reported before the model is used as a receiver.
            if (model == null) {
                Object[] reportArgs = ReflectionHelper.args(5);
                Method report = ReflectionHelper.findMethod(-7176228853667945969L, value);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The looked-up method's result must be a ConsentItemData, or the cast below fails;
            // the new component gets a second derived key.
            Object[] itemArgs = ReflectionHelper.args(itemKey1,
                    ReflectionHelper.findField(-7177233463140918386L, value).get(null));
            Method getItemData = ReflectionHelper.findMethod(-7158158458430381581L, value);
            Object itemData;
            try {
                itemData = getItemData.invoke(model, itemArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new ConsentItemComponent((ConsentItemData) itemData, itemKey);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Turns a numeric code into an exception and never returns normally: codes 1, 2 and 4 throw
     * IllegalStateException and every other code throws IllegalArgumentException, each with a
     * message formatted from strings produced by decode.
     */
    private static void reportNull(int index) {
        // A fixed key, so every string lookup here is independent of the caller's keys.
        long key = 3320891963050L;
        int[] flags = FlowGuard.flags();
        // stateError picks both the format string and the exception class, so those two always go
        // together.
        boolean stateError = index == 1 || index == 2 || index == 4;
        String format = stateError
                ? decode(-882232170 - -10314, -882232170 - 11601, (int) key)
                : decode(-882232170 - -10315, 882232170 - 16129, (int) key);
        // With flags null the array holds two entries for state errors and three for the other
        // codes; the switches below fill slot 0, slot 1 and, for three entries, slot 2.
        Object[] args = new Object[flags != null ? index : stateError ? 2 : 3];
        if (flags == null) {
            // Slot 0 depends on the code group: 1, 2 and 4 share one string, 3 has its own, and
            // all other codes share a third.
            switch (index) {
                case 1:
                case 2:
                case 4:
                    args[0] = decode(-882232170 - -10328, -882232170 - 12295, (int) key);
                    break;
                case 3:
                    args[0] = decode(-882232170 - -10327, 882232170 + 11042, (int) key);
                    break;
                default:
                    args[0] = decode(-882232170 - -10329, -882232170 - -17707, (int) key);
                    break;
            }
        }
        // Slot 1 has a separate string for each of codes 1, 2 and 4, and one shared string for
        // every other code.
        switch (index) {
            case 1:
                args[1] = decode(-882232170 - -10325, -882232170 - -5021, (int) key);
                break;
            case 2:
                args[1] = decode(-882232170 - -10324, -882232170 - -18684, (int) key);
                break;
            case 4:
                args[1] = decode(-882232170 - -10323, -882232170 - 10161, (int) key);
                break;
            default:
                args[1] = decode(-882232170 - -10326, 882232170 - 18432, (int) key);
                break;
        }
        if (flags != null) {
            args[1] = decode(-882232170 - -10323, -882232170 - 10161, (int) key);
        }
        // State-error codes stop at two entries; 3 and 5 each get their own third entry, and any
        // other code gets a shared one.
        switch (index) {
            case 1:
            case 2:
            case 4:
                break;
            case 3:
                args[2] = decode(-882232170 - -10337, -882232170 - -8610, (int) key);
                break;
            case 5:
                args[2] = decode(-882232170 - -10336, 882232170 - 6429, (int) key);
                break;
            default:
                args[2] = decode(-882232170 - -10322, -882232170 - 8363, (int) key);
                break;
        }
        if (flags != null) {
            args[2] = decode(-882232170 - -10336, 882232170 - 6429, (int) key);
        }
        // String.format fills the format's specifiers from args in order and ignores any extra
        // entries.
        String message = String.format(format, args);
        throw stateError ? new IllegalStateException(message) : new IllegalArgumentException(message);
    }

    /**
     * Returns the string for one table slot, computing it on first use and caching it in
     * decodedStrings. indexKey and maskKey are both xored with key, so a call site must pass a
     * matching pair, or it gets another slot or wrong characters.
     */
    private static String decode(int indexKey, int maskKey, int key) {
        // The mask keeps only the low 16 bits, giving 0 to 65535; the result must fall in 0 to 17
        // or the array access throws ArrayIndexOutOfBoundsException.
        int index = (indexKey ^ key ^ 0xffffaa4d) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first stored character, read before that character is changed,
            // picks a shift from this 256-entry table, and the value 255 falls to the default.
            switch (chars[0] & 0xff) {
                case 0: shift = 244; break;
                case 1: shift = 254; break;
                case 2: shift = 194; break;
                case 3: shift = 249; break;
                case 4: shift = 189; break;
                case 5: shift = 179; break;
                case 6: shift = 74; break;
                case 7: shift = 26; break;
                case 8: shift = 66; break;
                case 9: shift = 173; break;
                case 10: shift = 96; break;
                case 11: shift = 185; break;
                case 12: shift = 49; break;
                case 13: shift = 221; break;
                case 14: shift = 255; break;
                case 15: shift = 61; break;
                case 16: shift = 78; break;
                case 17: shift = 62; break;
                case 18: shift = 156; break;
                case 19: shift = 57; break;
                case 20: shift = 42; break;
                case 21: shift = 165; break;
                case 22: shift = 12; break;
                case 23: shift = 178; break;
                case 24: shift = 112; break;
                case 25: shift = 113; break;
                case 26: shift = 110; break;
                case 27: shift = 127; break;
                case 28: shift = 121; break;
                case 29: shift = 45; break;
                case 30: shift = 75; break;
                case 31: shift = 20; break;
                case 32: shift = 176; break;
                case 33: shift = 80; break;
                case 34: shift = 172; break;
                case 35: shift = 67; break;
                case 36: shift = 82; break;
                case 37: shift = 131; break;
                case 38: shift = 8; break;
                case 39: shift = 71; break;
                case 40: shift = 72; break;
                case 41: shift = 204; break;
                case 42: shift = 141; break;
                case 43: shift = 223; break;
                case 44: shift = 52; break;
                case 45: shift = 229; break;
                case 46: shift = 25; break;
                case 47: shift = 87; break;
                case 48: shift = 222; break;
                case 49: shift = 230; break;
                case 50: shift = 233; break;
                case 51: shift = 142; break;
                case 52: shift = 122; break;
                case 53: shift = 1; break;
                case 54: shift = 123; break;
                case 55: shift = 247; break;
                case 56: shift = 224; break;
                case 57: shift = 24; break;
                case 58: shift = 93; break;
                case 59: shift = 14; break;
                case 60: shift = 243; break;
                case 61: shift = 103; break;
                case 62: shift = 94; break;
                case 63: shift = 171; break;
                case 64: shift = 2; break;
                case 65: shift = 147; break;
                case 66: shift = 86; break;
                case 67: shift = 36; break;
                case 68: shift = 203; break;
                case 69: shift = 184; break;
                case 70: shift = 76; break;
                case 71: shift = 115; break;
                case 72: shift = 210; break;
                case 73: shift = 192; break;
                case 74: shift = 186; break;
                case 75: shift = 149; break;
                case 76: shift = 245; break;
                case 77: shift = 33; break;
                case 78: shift = 180; break;
                case 79: shift = 81; break;
                case 80: shift = 134; break;
                case 81: shift = 129; break;
                case 82: shift = 150; break;
                case 83: shift = 5; break;
                case 84: shift = 213; break;
                case 85: shift = 29; break;
                case 86: shift = 160; break;
                case 87: shift = 43; break;
                case 88: shift = 153; break;
                case 89: shift = 148; break;
                case 90: shift = 174; break;
                case 91: shift = 152; break;
                case 92: shift = 101; break;
                case 93: shift = 190; break;
                case 94: shift = 35; break;
                case 95: shift = 95; break;
                case 96: shift = 63; break;
                case 97: shift = 117; break;
                case 98: shift = 111; break;
                case 99: shift = 137; break;
                case 100: shift = 48; break;
                case 101: shift = 227; break;
                case 102: shift = 201; break;
                case 103: shift = 91; break;
                case 104: shift = 135; break;
                case 105: shift = 17; break;
                case 106: shift = 214; break;
                case 107: shift = 116; break;
                case 108: shift = 105; break;
                case 109: shift = 28; break;
                case 110: shift = 205; break;
                case 111: shift = 146; break;
                case 112: shift = 84; break;
                case 113: shift = 118; break;
                case 114: shift = 38; break;
                case 115: shift = 158; break;
                case 116: shift = 252; break;
                case 117: shift = 34; break;
                case 118: shift = 64; break;
                case 119: shift = 59; break;
                case 120: shift = 0; break;
                case 121: shift = 13; break;
                case 122: shift = 159; break;
                case 123: shift = 217; break;
                case 124: shift = 90; break;
                case 125: shift = 19; break;
                case 126: shift = 208; break;
                case 127: shift = 125; break;
                case 128: shift = 143; break;
                case 129: shift = 132; break;
                case 130: shift = 198; break;
                case 131: shift = 248; break;
                case 132: shift = 182; break;
                case 133: shift = 211; break;
                case 134: shift = 161; break;
                case 135: shift = 226; break;
                case 136: shift = 239; break;
                case 137: shift = 212; break;
                case 138: shift = 139; break;
                case 139: shift = 9; break;
                case 140: shift = 31; break;
                case 141: shift = 106; break;
                case 142: shift = 206; break;
                case 143: shift = 188; break;
                case 144: shift = 183; break;
                case 145: shift = 27; break;
                case 146: shift = 119; break;
                case 147: shift = 3; break;
                case 148: shift = 199; break;
                case 149: shift = 200; break;
                case 150: shift = 167; break;
                case 151: shift = 232; break;
                case 152: shift = 164; break;
                case 153: shift = 240; break;
                case 154: shift = 219; break;
                case 155: shift = 234; break;
                case 156: shift = 32; break;
                case 157: shift = 169; break;
                case 158: shift = 238; break;
                case 159: shift = 237; break;
                case 160: shift = 207; break;
                case 161: shift = 44; break;
                case 162: shift = 11; break;
                case 163: shift = 22; break;
                case 164: shift = 187; break;
                case 165: shift = 163; break;
                case 166: shift = 253; break;
                case 167: shift = 155; break;
                case 168: shift = 175; break;
                case 169: shift = 21; break;
                case 170: shift = 166; break;
                case 171: shift = 162; break;
                case 172: shift = 97; break;
                case 173: shift = 53; break;
                case 174: shift = 89; break;
                case 175: shift = 51; break;
                case 176: shift = 104; break;
                case 177: shift = 68; break;
                case 178: shift = 130; break;
                case 179: shift = 77; break;
                case 180: shift = 144; break;
                case 181: shift = 98; break;
                case 182: shift = 120; break;
                case 183: shift = 73; break;
                case 184: shift = 196; break;
                case 185: shift = 15; break;
                case 186: shift = 193; break;
                case 187: shift = 30; break;
                case 188: shift = 225; break;
                case 189: shift = 102; break;
                case 190: shift = 18; break;
                case 191: shift = 56; break;
                case 192: shift = 6; break;
                case 193: shift = 251; break;
                case 194: shift = 151; break;
                case 195: shift = 220; break;
                case 196: shift = 124; break;
                case 197: shift = 70; break;
                case 198: shift = 41; break;
                case 199: shift = 133; break;
                case 200: shift = 107; break;
                case 201: shift = 99; break;
                case 202: shift = 228; break;
                case 203: shift = 216; break;
                case 204: shift = 92; break;
                case 205: shift = 235; break;
                case 206: shift = 197; break;
                case 207: shift = 241; break;
                case 208: shift = 16; break;
                case 209: shift = 246; break;
                case 210: shift = 46; break;
                case 211: shift = 181; break;
                case 212: shift = 242; break;
                case 213: shift = 108; break;
                case 214: shift = 145; break;
                case 215: shift = 79; break;
                case 216: shift = 236; break;
                case 217: shift = 50; break;
                case 218: shift = 218; break;
                case 219: shift = 215; break;
                case 220: shift = 40; break;
                case 221: shift = 195; break;
                case 222: shift = 55; break;
                case 223: shift = 128; break;
                case 224: shift = 170; break;
                case 225: shift = 88; break;
                case 226: shift = 168; break;
                case 227: shift = 109; break;
                case 228: shift = 60; break;
                case 229: shift = 65; break;
                case 230: shift = 83; break;
                case 231: shift = 47; break;
                case 232: shift = 202; break;
                case 233: shift = 157; break;
                case 234: shift = 126; break;
                case 235: shift = 58; break;
                case 236: shift = 85; break;
                case 237: shift = 191; break;
                case 238: shift = 37; break;
                case 239: shift = 114; break;
                case 240: shift = 54; break;
                case 241: shift = 39; break;
                case 242: shift = 177; break;
                case 243: shift = 10; break;
                case 244: shift = 209; break;
                case 245: shift = 69; break;
                case 246: shift = 7; break;
                case 247: shift = 154; break;
                case 248: shift = 4; break;
                case 249: shift = 138; break;
                case 250: shift = 100; break;
                case 251: shift = 23; break;
                case 252: shift = 231; break;
                case 253: shift = 250; break;
                case 254: shift = 136; break;
                default: shift = 140; break;
            }
            // The seed mixes maskKey with key; its low byte seeds the even-position mask and its
            // second byte the odd-position mask, each reduced by shift modulo 256. Example: a low
            // byte of 10 with shift 244 gives 10 - 244 = -234, plus 256 = 22.
            int seed = maskKey ^ key;
            int evenMask = (seed & 0xff) - shift;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((seed & 0xffff) >>> 8) - shift;
            if (oddMask < 0) {
                oddMask += 256;
            }
            // Even and odd positions use separate rolling masks fed by the decoded characters.
            for (int i = 0; i < chars.length; i++) {
                // Both masks stay below 256, so only the low byte of each character is changed.
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenMask);
                    // After each character the mask is rotated right by three within eight bits
                    // and xored with the character just produced; for mask 22 (00010110) the
                    // rotation gives 194 (11000010). The & 0xff keeps the low byte, so a character
                    // above 255 feeds the mask only through its low byte.
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned, as in the static initializer, so equal results share one instance.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so no throws clause is needed; the
        // cast is erased, and the original throwable, checked or not, is what gets thrown. The
        // RuntimeException return type only lets callers write throw rethrow(t), which ends the
        // path for the compiler.
        throw (T) thrown;
    }
}
