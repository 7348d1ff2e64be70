/*
 * Builds a banner panel for a prompt task out of Swing components laid out with GroupLayout, where
 * most calls go through methods and fields that ReflectionHelper resolves from numeric keys.
 * createMainPanel stacks an upper and a lower component in the centre of a host panel.
 * createInfoPanel and createButtonPanel each return a panel at once and register a consumer with
 * the prompt task; whenever the task invokes that consumer, the panel is cleared and rebuilt from
 * a question string or a list of SurveyCallback items. Each reflected call unwraps
 * InvocationTargetException so that the target's own exception propagates, and rethrowUnchecked
 * lets checked throwables pass without being declared. Message strings come from decodeString,
 * which decodes entries of a table built by the static initializer and caches them.
 */
package com.intellij.ide.wizard.panels;

import com.intellij.ide.licensing.FlowGuard;
import com.intellij.ide.remote.session.PromptTask;
import com.intellij.ide.remote.session.SurveyCallback;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.NotNull;

/**
 * Banner panel over a PromptTask; the constructor packs its two mode values into the single long
 * key handed to AbstractBannerPanel.
 */
class CodeWithMePanel extends AbstractBannerPanel<PromptTask> {

	// Calls go through methods and fields that are resolved from numeric keys at runtime.
	@Override
	@NotNull
	JPanel createMainPanel(long key) {
		// One try wraps the whole body, so any Throwable, including a target exception rethrown
		// below, leaves through rethrowUnchecked with its original type.
		try {
			// Each argument key is the incoming key XORed with its own constant, so one key picks
			// the arguments for all three lookups.
			long panelKey = key ^ 0x3add4249cac2L;
			long upperKey = key ^ 0x153f2357f34eL;
			long lowerKey = key ^ 0x614a215c4efcL;
			Object[] panelArgs = ReflectionHelper.args(panelKey);
			// Invoked with a null receiver, so the resolved method is static and yields the
			// JBPanel that hosts the layout.
			Method createPanel = ReflectionHelper.method(-6433507471063641991L, key);
			JBPanel panel;
			try {
				panel = (JBPanel) createPanel.invoke(null, panelArgs);
			} catch (InvocationTargetException e) {
				// Unwrapping means callers see the invoked method's own exception instead of the
				// reflection wrapper.
				throw e.getTargetException();
			}
			// GroupLayout keeps references to the groups, so setting them first and filling them
			// with components afterwards gives the same layout as filling them first.
			GroupLayout groupLayout = new GroupLayout(panel);

			panel.setLayout(groupLayout);
			GroupLayout.SequentialGroup hGroup = groupLayout.createSequentialGroup();
			GroupLayout.SequentialGroup vGroup = groupLayout.createSequentialGroup();
			groupLayout.setHorizontalGroup(hGroup);
			groupLayout.setVerticalGroup(vGroup);
			Object[] upperArgs = ReflectionHelper.args(upperKey);
			Method createUpper = ReflectionHelper.method(-6381916728201680398L, key);
			JComponent component;
			try {
				// Invoked with this as the receiver, so the resolved method is an instance method
				// available on this panel.
				component = (JComponent) createUpper.invoke(this, upperArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] lowerArgs = ReflectionHelper.args(lowerKey);
			Method createLower = ReflectionHelper.method(-6381953503992348101L, key);
			JComponent component2;
			try {
				component2 = (JComponent) createLower.invoke(this, lowerArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			// The two components share a centred parallel group. The flanking gaps are (min 0,
			// preferred 0, max 32767), so they absorb spare width equally and keep the column in
			// the middle.
			hGroup.addGap(0, 0, 32767).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(component)
					.addComponent(component2)
			).addGap(0, 0, 32767);
			// The same flexible gaps centre the stack vertically. Between them come the upper
			// component, a scaled 40-pixel gap, the lower component and a scaled 14-pixel gap,
			// which shifts the visible stack slightly upward.
			vGroup.addGap(0, 0, 32767).addComponent(component).addGap(JBUI.scale(40)).
					addComponent(component2).addGap(JBUI.scale(14)).addGap(0, 0, 32767);
			// A null panel with a non-negative key triggers a reflected static call with the code
			// 1; the builders below pass 2 and 3 in the same spot.
			if (key >= 0L && panel == null) {
				Object[] errorArgs = ReflectionHelper.args(1);
				Method errorMethod = ReflectionHelper.method(-6382104272416361714L, key);
				try {
					errorMethod.invoke(null, errorArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			return panel;
		} catch (Throwable throwable) {
			// rethrowUnchecked throws by itself, so this throw never runs; it only tells the
			// compiler that the method does not return normally here.
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Returns the panel at once, usually still empty; the consumer registered with the prompt task
	 * fills it, and fills it again each time the task calls the consumer with a question string.
	 */
	@NotNull
	private JComponent createInfoPanel(long key) {
		try {
			long panelKey = key ^ 0x2fe2611e398cL;
			long updateKey = key ^ 0x6adbc87033c2L;
			// Splits the update key into its upper 32 bits as a long and its lower 32 bits as an
			// int; for example 0x0000123400005678 gives 0x1234 and 0x5678.
			long updateKeyHigh = updateKey >>> 32;
			int updateKeyLow = (int) (updateKey << 32 >>> 32);
			Object[] panelArgs = ReflectionHelper.args(panelKey);
			Method createPanel = ReflectionHelper.method(6195125929459180343L, key);
			JBPanel panel;
			try {
				panel = (JBPanel) createPanel.invoke(null, panelArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			@NotNull
			PromptTask newPrompt = (PromptTask) ReflectionHelper.field(6194813094199240357L, key).get(this);
			// The update arguments are a static field's value, the two key halves and the
			// consumer. The consumer captures panel, so every invocation rebuilds the same
			// returned panel in place.
			Object[] updateArgs = ReflectionHelper.args(ReflectionHelper.field(6195013037177906638L, key).get(null),
					updateKeyHigh, updateKeyLow, (Consumer<String>) newSurveyQuestion -> {
				try {
					// Inside the lambda a fixed base key replaces the method's key, and the
					// message key is derived from it by XOR.
					long baseKey = 103080130842322L;
					long messageKey = baseKey ^ 0x46d024e58453L;
					// Removing all children and installing a fresh layout on each call discards
					// the previous content, so repeated invocations do not pile up components.
					panel.removeAll();
					GroupLayout groupLayout = new GroupLayout(panel);

					panel.setLayout(groupLayout);
					int[] flags = FlowGuard.flags();
					GroupLayout.ParallelGroup hGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER);
					GroupLayout.SequentialGroup vGroup = groupLayout.createSequentialGroup();
					groupLayout.setHorizontalGroup(hGroup);
					groupLayout.setVerticalGroup(vGroup);
					// When FlowGuard.flags() is non-null, the panel stays cleared, and revalidate
					// and repaint are skipped.
					if (flags != null) {
						return;
					}
					// A null question leaves the panel empty, but it is still revalidated and
					// repainted, so any earlier content disappears from the screen.
					if (newSurveyQuestion != null) {
						// The application icon is loaded at size 48 for the panel's own scale
						// context.
						JLabel label = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(panel), 48));
						JLabel titleLabel = new JLabel(newSurveyQuestion);
						// The message text comes from a reflected static call that receives a
						// decoded string, the message key and an empty Object array.
						Object[] messageArgs = ReflectionHelper.args(decodeString(-915786090 - -(char) -14682,
								915786090 - (char) -32277, (int) baseKey), messageKey, new Object[0]);
						Method messageMethod = ReflectionHelper.method(1132222553293421276L, baseKey);
						String message;
						try {
							message = (String) messageMethod.invoke(null, messageArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}

						JLabel label2 = new JLabel(message);
						titleLabel.setFont(JBFont.regular().biggerOn(17.0F).asBold());
						// All three labels sit centred in one parallel group. Vertically the order
						// is an 8 gap, the icon, a 14 gap, the bold title, a 6 gap and the
						// message, all scaled.
						hGroup.addComponent(label)
								.addComponent(titleLabel)
								.addComponent(label2);
						vGroup.addGap(JBUI.scale(8)).addComponent(label).addGap(JBUI.scale(14)).addComponent(titleLabel).
								addGap(JBUI.scale(6)).addComponent(label2);
					}
					// The children changed after the panel may already be showing, so layout and
					// painting have to be redone explicitly.
					panel.revalidate();
					panel.repaint();
				} catch (Throwable throwable) {
					throw rethrowUnchecked(throwable);
				}
			});
			Method updateMethod = ReflectionHelper.method(6126761131146813533L, key);
			try {
				updateMethod.invoke(newPrompt, updateArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			// A null panel with a non-negative key triggers the reflected static call with the
			// code 2.
			if (key >= 0L && panel == null) {
				Object[] errorArgs = ReflectionHelper.args(2);
				Method errorMethod = ReflectionHelper.method(6061881129999876160L, key);
				try {
					errorMethod.invoke(null, errorArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			return panel;
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Returns the panel at once and registers a consumer with the prompt task. Each time the task
	 * invokes it with a list of SurveyCallback items, the panel is rebuilt with one fixed-size
	 * button per item, followed by a closing button.
	 */
	@NotNull
	private JComponent createButtonPanel(long key) {
		try {
			long panelKey = key ^ 0x5b976315843eL;
			long updateKey = key ^ 0x1eaeca7b8e70L;
			// The update key is split into high and low 32-bit halves in the same way as in
			// createInfoPanel.
			long updateKeyHigh = updateKey >>> 32;
			int updateKeyLow = (int) (updateKey << 32 >>> 32);
			Object[] panelArgs = ReflectionHelper.args(panelKey);
			Method createPanel = ReflectionHelper.method(-1708000875996094843L, key);
			JBPanel buttonPanel;
			try {
				buttonPanel = (JBPanel) createPanel.invoke(null, panelArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			PromptTask newPrompt = (PromptTask) ReflectionHelper.field(-1708533570632115433L, key).get(this);
			Object[] updateArgs = ReflectionHelper.args(ReflectionHelper.field(-1710648301887581505L, key).get(null),
					updateKeyHigh, updateKeyLow, (Consumer<List>) newSurvey -> {
				try {
					long baseKey = 92833672796285L;
					long titleKey = baseKey ^ 0x6ccbc124d7f0L;
					long textKey = baseKey ^ 0x403ffc123711L;
					// The text and button keys are also split into halves, because their reflected
					// calls take two key arguments each.
					long textKeyHigh = textKey >>> 32;
					int textKeyLow = (int) (textKey << 32 >>> 32);
					long buttonKey = baseKey ^ 0x6290de83e319L;
					long buttonKeyHigh = buttonKey >>> 32;
					int buttonKeyLow = (int) (buttonKey << 32 >>> 32);
					long firstButtonKey = baseKey ^ 0x7dc61afa86baL;
					long firstButtonKey2 = baseKey ^ 0x2ff73faa6fadL;
					long closeKey = baseKey ^ 0x467b8ebb5824L;
					// The panel is cleared and given a new layout on every invocation, so a new
					// list fully replaces the old buttons.
					buttonPanel.removeAll();
					GroupLayout groupLayout = new GroupLayout(buttonPanel);
					int[] flags = FlowGuard.flags();
					buttonPanel.setLayout(groupLayout);
					GroupLayout.ParallelGroup hGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER);
					GroupLayout.SequentialGroup vGroup = groupLayout.createSequentialGroup();
					groupLayout.setHorizontalGroup(hGroup);
					groupLayout.setVerticalGroup(vGroup);

					// Collects the survey buttons so that their widths can be linked after the
					// loop; the closing button is never added to this list.
					ArrayList<JButton> buttons = new ArrayList<>();
					// Non-null flags make the consumer return with the panel cleared and without
					// revalidating it.
					if (flags != null) {
						return;
					}
					// A null list skips button creation, and the code goes straight to linking the
					// empty button list and revalidating.
					if (newSurvey != null) {
						int i = 0;
						// The list size is read through a reflected call on every pass rather than
						// cached, and the loop ends once i reaches it.
						while (true) {
							Object[] sizeArgs = ReflectionHelper.noArgs();
							Method sizeMethod = ReflectionHelper.method(1899207340687044090L, baseKey);
							int size;
							try {
								size = (Integer) sizeMethod.invoke(newSurvey, sizeArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							if (i >= size) {
								break;
							}
							Object[] itemArgs = ReflectionHelper.args(i);
							Method itemMethod = ReflectionHelper.method(1898450910643073686L, baseKey);
							Object item;
							try {
								item = itemMethod.invoke(newSurvey, itemArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							// Each item is cast to SurveyCallback. An item of another type raises
							// ClassCastException, which leaves through rethrowUnchecked.
							SurveyCallback currentCallback = (SurveyCallback) item;
							Object[] titleArgs = ReflectionHelper.args(titleKey);
							// The button's title and text are read from the callback through two
							// reflected instance calls that take different key arguments.
							Method titleMethod = ReflectionHelper.method(1964275661867789858L, baseKey);
							String string;
							try {
								string = (String) titleMethod.invoke(currentCallback, titleArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}

							Object[] textArgs = ReflectionHelper.args(textKeyHigh, textKeyLow);
							Method textMethod = ReflectionHelper.method(1962849710274340349L, baseKey);
							String string2;
							try {
								string2 = (String) textMethod.invoke(currentCallback, textArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}

							// A reflected static call receives each callback before its button is
							// built, and its result is ignored.
							Object[] callbackArgs = ReflectionHelper.args(currentCallback);
							Method callbackMethod = ReflectionHelper.method(1944723627452425304L, baseKey);
							try {
								callbackMethod.invoke(null, callbackArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}

							// Key halves are interleaved with the title and text. The supplier
							// defers perform() until it is called, and since currentCallback is a
							// new variable each pass, each button's supplier keeps its own item.
							Object[] buttonArgs = ReflectionHelper.args(buttonKeyHigh,
									string,
									buttonKeyLow,
									string2,
									(Supplier<CompletionStage>) () -> currentCallback.perform());
							Method buttonMethod = ReflectionHelper.method(1964422301144450564L, baseKey);
							JButton button;
							try {
								button = (JButton) buttonMethod.invoke(this, buttonArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							// the first button gets two extra calls
							if (i == 0) {
								// Both extra calls get the new button together with a key derived
								// from the base key and run with this as the receiver.
								Object[] firstArgs = ReflectionHelper.args(firstButtonKey, button);
								Method firstMethod = ReflectionHelper.method(1934980490815627893L, baseKey);
								try {
									firstMethod.invoke(this, firstArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								Object[] secondArgs = ReflectionHelper.args(firstButtonKey2, button);
								Method secondMethod = ReflectionHelper.method(1910126955879637642L, baseKey);
								try {
									secondMethod.invoke(this, secondArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							}
							// The button is added to the collecting list through a reflected call
							// on the list itself.
							Object[] addArgs = ReflectionHelper.args(button);
							Method addMethod = ReflectionHelper.method(1899655130451714671L, baseKey);
							try {
								addMethod.invoke(buttons, addArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							// These values are computed inside the loop, so each button uses the
							// scale at the time it is built.
							int SURVEYS_BUTTON_WIDTH = JBUI.scale(286);
							int SURVEYS_BUTTON_HEIGHT = JBUI.scale(46);

							// A minimum of -1 is GroupLayout.DEFAULT_SIZE, so the button's own
							// minimum applies. Preferred and maximum are both the constant, which
							// fixes each button at 286 by 46 scaled pixels.
							hGroup.addComponent(button, -1, SURVEYS_BUTTON_WIDTH,
									SURVEYS_BUTTON_WIDTH);
							vGroup.addComponent(button, -1, SURVEYS_BUTTON_HEIGHT,
									SURVEYS_BUTTON_HEIGHT);
							Object[] sizeArgs2 = ReflectionHelper.noArgs();
							Method sizeMethod2 = ReflectionHelper.method(1899207340687044090L, baseKey);
							int size2;
							try {
								size2 = (Integer) sizeMethod2.invoke(newSurvey, sizeArgs2);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							// A 6 gap goes only between buttons: with three items, gaps follow
							// indices 0 and 1 but not 2.
							if (i < size2 - 1) {
								vGroup.addGap(JBUI.scale(6));
							}
							i++;
						}
						// After the survey buttons come a 24 gap, the closing button from a
						// reflected static factory and an 8 gap at the bottom.
						vGroup.addGap(JBUI.scale(24));
						Object[] closeArgs = ReflectionHelper.args(closeKey);
						Method closeMethod = ReflectionHelper.method(1963869073058420467L, baseKey);
						JButton button;
						try {
							button = (JButton) closeMethod.invoke(null, closeArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						hGroup.addComponent(button);
						vGroup.addComponent(button);
						vGroup.addGap(JBUI.scale(8));
					}
					// Converts the collected list to a JButton array through a reflected call,
					// passing a zero-length array as the type template.
					Object[] arrayArgs = ReflectionHelper.args(new JButton[0]);
					Method arrayMethod = ReflectionHelper.method(1964062327411552827L, baseKey);
					Object array;
					try {
						array = arrayMethod.invoke(buttons, arrayArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					// Axis 0 is SwingConstants.HORIZONTAL, so all survey buttons take one common
					// width, the largest of their preferred widths.
					groupLayout.linkSize(0, (Component[]) array);
					buttonPanel.revalidate();
					buttonPanel.repaint();
				} catch (Throwable throwable) {
					throw rethrowUnchecked(throwable);
				}
			});
			Method updateMethod = ReflectionHelper.method(-1678482854236480017L, key);
			try {
				updateMethod.invoke(newPrompt, updateArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			// A null button panel with a positive key triggers the reflected static call with the
			// code 3.
			if (key > 0L && buttonPanel == null) {
				Object[] errorArgs = ReflectionHelper.args(3);
				Method errorMethod = ReflectionHelper.method(-1616136200269922830L, key);
				try {
					errorMethod.invoke(null, errorArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			return buttonPanel;
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	@Override
	protected boolean isBannerEnabled() {
		return true;
	}

	/**
	 * Returns 0 whatever key and mode are passed.
	 */
	@Override
	int getDefaultMode(long key, int mode) {
		return 0;
	}

	CodeWithMePanel(@NotNull long mode, @NotNull PromptTask newPrompt, int defaultMode) {
		// The mode goes into the upper 32 bits and the low 32 bits of defaultMode into the lower
		// half; the shift pair drops sign extension. For example, mode 1 and defaultMode 2 give
		// 0x0000000100000002 before the XOR with the constant.
		super(newPrompt, (mode << 32 | (long) defaultMode << 32 >>> 32) ^ 0xb0986060a21L);
	}
	/**
	 * Filled once by the static initializer and indexed by decodeString; its entries are still
	 * masked.
	 */
	private static final String[] encodedStrings;

	/**
	 * Lazy cache of decoded strings with the same indices as encodedStrings; a null entry means
	 * that index has not been decoded yet.
	 */
	private static final String[] decodedStrings = new String[10];
	static {
		// Walks the encoded text as length-prefixed chunks. ch holds the length of the next chunk,
		// and k counts the entries stored so far.
		String[] result = new String[10];
		int k = 0;
		String encoded = "";
		int length = encoded.length();
		char ch = '\u0015';
		int i = -1;
		int key = 41;
		boolean lastBlock = false;
		while (true) {
			i++;
			// Pre-incrementing i steps past the length character, so the substring starts at the
			// first character of the chunk.
			char[] charArray1 = encoded.substring(i, i + ch).toCharArray();
			int i2 = 0;
			// at least one character is unmasked, even for a chunk of length 0 or 1
			do {
				int mask;
				// Each character is XORed with key ^ mask, where the mask cycles through seven
				// values by position; at position 8, for example, 8 % 7 = 1 selects 4, so with key
				// 41 the XOR value is 41 ^ 4 = 45.
				switch (i2 % 7) {
					case 0:
						mask = 121;
						break;
					case 1:
						mask = 4;
						break;
					case 2:
						mask = 86;
						break;
					case 3:
						mask = 121;
						break;
					case 4:
						mask = 101;
						break;
					case 5:
						mask = 40;
						break;
					default:
						mask = 18;
						break;
				}
				charArray1[i2] = (char) (charArray1[i2] ^ (key ^ mask));
				i2++;
			} while (i2 < charArray1.length);
			// Interning makes equal decoded chunks share one String instance.
			result[k++] = new String(charArray1).intern();
			// Jumps to the character right after the chunk; if it is still inside the text, that
			// character becomes the next chunk length.
			if ((i += ch) < length) {
				ch = encoded.charAt(i);
				continue;
			}
			// The second pass starts over with a new text, initial length and key. lastBlock ends
			// the loop once that pass runs out of text.
			if (lastBlock) {
				break;
			}
			encoded = "";
			length = encoded.length();
			ch = '\u0012';
			i = -1;
			key = 53;
			lastBlock = true;
		}
		encodedStrings = result;
	}

	/**
	 * Resolves an index from i and n2, decodes the entry at that index on first use and returns
	 * the cached string on every later call.
	 */
	private static String decodeString(int i, int n1, int n2) {
		// Only the low 16 bits of i ^ n2 ^ constant are kept as the index into the 10-entry
		// tables.
		int n3 = i ^ n2 ^ 0xFFFFF3EE;
		n3 &= 65535;
		String string = decodedStrings[n3];
		if (string == null) {
			int n4;
			char[] cArray = encodedStrings[n3].toCharArray();
			// The low byte of the entry's first character selects a seed n4 from the fixed table
			// below; that seed offsets both running keys.
			switch (cArray[0] & 255) {
				case 0:
					n4 = 164;
					break;
				case 1:
					n4 = 96;
					break;
				case 2:
					n4 = 16;
					break;
				case 3:
					n4 = 251;
					break;
				case 4:
					n4 = 239;
					break;
				case 5:
					n4 = 50;
					break;
				case 6:
					n4 = 85;
					break;
				case 7:
					n4 = 199;
					break;
				case 8:
					n4 = 89;
					break;
				case 9:
					n4 = 128;
					break;
				case 10:
					n4 = 221;
					break;
				case 11:
					n4 = 207;
					break;
				case 12:
					n4 = 215;
					break;
				case 13:
					n4 = 53;
					break;
				case 14:
					n4 = 7;
					break;
				case 15:
					n4 = 137;
					break;
				case 16:
					n4 = 119;
					break;
				case 17:
					n4 = 93;
					break;
				case 18:
					n4 = 241;
					break;
				case 19:
					n4 = 32;
					break;
				case 20:
					n4 = 73;
					break;
				case 21:
					n4 = 81;
					break;
				case 22:
					n4 = 9;
					break;
				case 23:
					n4 = 82;
					break;
				case 24:
					n4 = 61;
					break;
				case 25:
					n4 = 192;
					break;
				case 26:
					n4 = 39;
					break;
				case 27:
					n4 = 3;
					break;
				case 28:
					n4 = 130;
					break;
				case 29:
					n4 = 191;
					break;
				case 30:
					n4 = 205;
					break;
				case 31:
					n4 = 38;
					break;
				case 32:
					n4 = 5;
					break;
				case 33:
					n4 = 12;
					break;
				case 34:
					n4 = 116;
					break;
				case 35:
					n4 = 84;
					break;
				case 36:
					n4 = 14;
					break;
				case 37:
					n4 = 57;
					break;
				case 38:
					n4 = 134;
					break;
				case 39:
					n4 = 60;
					break;
				case 40:
					n4 = 135;
					break;
				case 41:
					n4 = 189;
					break;
				case 42:
					n4 = 102;
					break;
				case 43:
					n4 = 186;
					break;
				case 44:
					n4 = 100;
					break;
				case 45:
					n4 = 172;
					break;
				case 46:
					n4 = 71;
					break;
				case 47:
					n4 = 195;
					break;
				case 48:
					n4 = 141;
					break;
				case 49:
					n4 = 33;
					break;
				case 50:
					n4 = 55;
					break;
				case 51:
					n4 = 194;
					break;
				case 52:
					n4 = 43;
					break;
				case 53:
					n4 = 163;
					break;
				case 54:
					n4 = 244;
					break;
				case 55:
					n4 = 10;
					break;
				case 56:
					n4 = 72;
					break;
				case 57:
					n4 = 30;
					break;
				case 58:
					n4 = 148;
					break;
				case 59:
					n4 = 196;
					break;
				case 60:
					n4 = 211;
					break;
				case 61:
					n4 = 160;
					break;
				case 62:
					n4 = 212;
					break;
				case 63:
					n4 = 109;
					break;
				case 64:
					n4 = 247;
					break;
				case 65:
					n4 = 174;
					break;
				case 66:
					n4 = 65;
					break;
				case 67:
					n4 = 248;
					break;
				case 68:
					n4 = 94;
					break;
				case 69:
					n4 = 213;
					break;
				case 70:
					n4 = 203;
					break;
				case 71:
					n4 = 2;
					break;
				case 72:
					n4 = 37;
					break;
				case 73:
					n4 = 26;
					break;
				case 74:
					n4 = 78;
					break;
				case 75:
					n4 = 67;
					break;
				case 76:
					n4 = 219;
					break;
				case 77:
					n4 = 166;
					break;
				case 78:
					n4 = 121;
					break;
				case 79:
					n4 = 120;
					break;
				case 80:
					n4 = 36;
					break;
				case 81:
					n4 = 229;
					break;
				case 82:
					n4 = 183;
					break;
				case 83:
					n4 = 24;
					break;
				case 84:
					n4 = 234;
					break;
				case 85:
					n4 = 147;
					break;
				case 86:
					n4 = 175;
					break;
				case 87:
					n4 = 22;
					break;
				case 88:
					n4 = 230;
					break;
				case 89:
					n4 = 113;
					break;
				case 90:
					n4 = 190;
					break;
				case 91:
					n4 = 131;
					break;
				case 92:
					n4 = 210;
					break;
				case 93:
					n4 = 90;
					break;
				case 94:
					n4 = 107;
					break;
				case 95:
					n4 = 233;
					break;
				case 96:
					n4 = 80;
					break;
				case 97:
					n4 = 149;
					break;
				case 98:
					n4 = 240;
					break;
				case 99:
					n4 = 1;
					break;
				case 100:
					n4 = 231;
					break;
				case 101:
					n4 = 127;
					break;
				case 102:
					n4 = 198;
					break;
				case 103:
					n4 = 83;
					break;
				case 104:
					n4 = 202;
					break;
				case 105:
					n4 = 35;
					break;
				case 106:
					n4 = 52;
					break;
				case 107:
					n4 = 29;
					break;
				case 108:
					n4 = 232;
					break;
				case 109:
					n4 = 133;
					break;
				case 110:
					n4 = 249;
					break;
				case 111:
					n4 = 63;
					break;
				case 112:
					n4 = 216;
					break;
				case 113:
					n4 = 77;
					break;
				case 114:
					n4 = 142;
					break;
				case 115:
					n4 = 254;
					break;
				case 116:
					n4 = 176;
					break;
				case 117:
					n4 = 21;
					break;
				case 118:
					n4 = 41;
					break;
				case 119:
					n4 = 177;
					break;
				case 120:
					n4 = 62;
					break;
				case 121:
					n4 = 34;
					break;
				case 122:
					n4 = 214;
					break;
				case 123:
					n4 = 44;
					break;
				case 124:
					n4 = 99;
					break;
				case 125:
					n4 = 17;
					break;
				case 126:
					n4 = 88;
					break;
				case 127:
					n4 = 250;
					break;
				case 128:
					n4 = 47;
					break;
				case 129:
					n4 = 224;
					break;
				case 130:
					n4 = 49;
					break;
				case 131:
					n4 = 15;
					break;
				case 132:
					n4 = 123;
					break;
				case 133:
					n4 = 225;
					break;
				case 134:
					n4 = 129;
					break;
				case 135:
					n4 = 197;
					break;
				case 136:
					n4 = 112;
					break;
				case 137:
					n4 = 76;
					break;
				case 138:
					n4 = 218;
					break;
				case 139:
					n4 = 145;
					break;
				case 140:
					n4 = 204;
					break;
				case 141:
					n4 = 170;
					break;
				case 142:
					n4 = 154;
					break;
				case 143:
					n4 = 220;
					break;
				case 144:
					n4 = 144;
					break;
				case 145:
					n4 = 157;
					break;
				case 146:
					n4 = 184;
					break;
				case 147:
					n4 = 243;
					break;
				case 148:
					n4 = 237;
					break;
				case 149:
					n4 = 222;
					break;
				case 150:
					n4 = 167;
					break;
				case 151:
					n4 = 87;
					break;
				case 152:
					n4 = 179;
					break;
				case 153:
					n4 = 146;
					break;
				case 154:
					n4 = 181;
					break;
				case 155:
					n4 = 86;
					break;
				case 156:
					n4 = 155;
					break;
				case 157:
					n4 = 246;
					break;
				case 158:
					n4 = 79;
					break;
				case 159:
					n4 = 42;
					break;
				case 160:
					n4 = 180;
					break;
				case 161:
					n4 = 171;
					break;
				case 162:
					n4 = 124;
					break;
				case 163:
					n4 = 169;
					break;
				case 164:
					n4 = 115;
					break;
				case 165:
					n4 = 31;
					break;
				case 166:
					n4 = 187;
					break;
				case 167:
					n4 = 206;
					break;
				case 168:
					n4 = 182;
					break;
				case 169:
					n4 = 238;
					break;
				case 170:
					n4 = 226;
					break;
				case 171:
					n4 = 13;
					break;
				case 172:
					n4 = 217;
					break;
				case 173:
					n4 = 103;
					break;
				case 174:
					n4 = 75;
					break;
				case 175:
					n4 = 4;
					break;
				case 176:
					n4 = 185;
					break;
				case 177:
					n4 = 152;
					break;
				case 178:
					n4 = 8;
					break;
				case 179:
					n4 = 19;
					break;
				case 180:
					n4 = 200;
					break;
				case 181:
					n4 = 0;
					break;
				case 182:
					n4 = 209;
					break;
				case 183:
					n4 = 69;
					break;
				case 184:
					n4 = 178;
					break;
				case 185:
					n4 = 18;
					break;
				case 186:
					n4 = 193;
					break;
				case 187:
					n4 = 23;
					break;
				case 188:
					n4 = 92;
					break;
				case 189:
					n4 = 223;
					break;
				case 190:
					n4 = 253;
					break;
				case 191:
					n4 = 46;
					break;
				case 192:
					n4 = 40;
					break;
				case 193:
					n4 = 68;
					break;
				case 194:
					n4 = 11;
					break;
				case 195:
					n4 = 255;
					break;
				case 196:
					n4 = 252;
					break;
				case 197:
					n4 = 45;
					break;
				case 198:
					n4 = 20;
					break;
				case 199:
					n4 = 104;
					break;
				case 200:
					n4 = 91;
					break;
				case 201:
					n4 = 132;
					break;
				case 202:
					n4 = 201;
					break;
				case 203:
					n4 = 151;
					break;
				case 204:
					n4 = 54;
					break;
				case 205:
					n4 = 173;
					break;
				case 206:
					n4 = 122;
					break;
				case 207:
					n4 = 159;
					break;
				case 208:
					n4 = 51;
					break;
				case 209:
					n4 = 136;
					break;
				case 210:
					n4 = 66;
					break;
				case 211:
					n4 = 245;
					break;
				case 212:
					n4 = 165;
					break;
				case 213:
					n4 = 158;
					break;
				case 214:
					n4 = 95;
					break;
				case 215:
					n4 = 74;
					break;
				case 216:
					n4 = 150;
					break;
				case 217:
					n4 = 126;
					break;
				case 218:
					n4 = 97;
					break;
				case 219:
					n4 = 105;
					break;
				case 220:
					n4 = 56;
					break;
				case 221:
					n4 = 188;
					break;
				case 222:
					n4 = 168;
					break;
				case 223:
					n4 = 143;
					break;
				case 224:
					n4 = 242;
					break;
				case 225:
					n4 = 98;
					break;
				case 226:
					n4 = 101;
					break;
				case 227:
					n4 = 28;
					break;
				case 228:
					n4 = 161;
					break;
				case 229:
					n4 = 27;
					break;
				case 230:
					n4 = 208;
					break;
				case 231:
					n4 = 236;
					break;
				case 232:
					n4 = 117;
					break;
				case 233:
					n4 = 118;
					break;
				case 234:
					n4 = 25;
					break;
				case 235:
					n4 = 48;
					break;
				case 236:
					n4 = 114;
					break;
				case 237:
					n4 = 58;
					break;
				case 238:
					n4 = 125;
					break;
				case 239:
					n4 = 70;
					break;
				case 240:
					n4 = 6;
					break;
				case 241:
					n4 = 156;
					break;
				case 242:
					n4 = 108;
					break;
				case 243:
					n4 = 106;
					break;
				case 244:
					n4 = 235;
					break;
				case 245:
					n4 = 111;
					break;
				case 246:
					n4 = 139;
					break;
				case 247:
					n4 = 153;
					break;
				case 248:
					n4 = 162;
					break;
				case 249:
					n4 = 59;
					break;
				case 250:
					n4 = 64;
					break;
				case 251:
					n4 = 228;
					break;
				case 252:
					n4 = 138;
					break;
				case 253:
					n4 = 110;
					break;
				case 254:
					n4 = 227;
					break;
				default:
					n4 = 140;
			}
			int n5 = n4;
			// n1 ^ n2 supplies two key bytes: the low byte seeds even positions and the next byte
			// seeds odd positions, each reduced by the seed and wrapped into 0..255. For example,
			// a byte of 10 with seed 20 gives -10 and then 246.
			int n6 = n1 ^ n2;
			int evenKey = (n6 & 255) - n5;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((n6 & 65535) >>> 8) - n5;
			if (oddKey < 0) {
				oddKey += 256;
			}
			int n7 = 0;
			while (n7 < cArray.length) {
				// Even and odd positions use separate running keys. After each use the key is
				// rotated right by 3 within 8 bits and XORed with the character just produced, so
				// each output depends on the earlier characters of the same parity; for example,
				// key 1 rotates to 32.
				if (n7 % 2 == 0) {
					cArray[n7] = (char) (cArray[n7] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cArray[n7]) & 255;
				} else {
					cArray[n7] = (char) (cArray[n7] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cArray[n7]) & 255;
				}
				++n7;
			}
			String string2 = new String(cArray);
			// Storing the interned result makes later calls with the same index skip decoding
			// entirely.
			decodedStrings[n3] = string2.intern();
		}
		return decodedStrings[n3];
	}

	/**
	 * At each call site T is inferred as an unchecked type, so no throws clause is needed. The
	 * cast is erased, so the original throwable is thrown unchanged, and the declared return type
	 * lets callers write throw rethrowUnchecked(t).
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
		throw (T) throwable;
	}
	private static IllegalArgumentException passThrough(IllegalArgumentException illegalArgumentException) {
		return illegalArgumentException;
	}


	/**
	 * Builds a message from decoded strings according to the code n and always ends by throwing.
	 * Codes 1, 2 and 3 raise IllegalStateException and any other code raises
	 * IllegalArgumentException.
	 */
	private static void throwFormattedError(int n) {
		long l = 32380730621716L;
		// The flags result decides both the size of the argument array and whether the switch
		// cases below break.
		int[] flags = FlowGuard.flags();
		String string;
		switch (n) {
			case 1:
			case 2:
			case 3:
				// Codes 1 to 3 share one format string, and every other code gets another one.
				string = decodeString(-972146190 - 27898, -972146190 + -(char) -19016, (int) l);
				break;
			default:
				string = decodeString(-972146190 - 27895, 972146190 + 28823, (int) l);
		}
		// n2 starts as the code itself and is replaced only when flags is null: by 2 for codes 1
		// to 3 and by 3 otherwise.
		int n2 = n;
		if (flags == null) {
			switch (n) {
				case 1:
				case 2:
				case 3:
					n2 = 2;
					break;
				default:
					n2 = 3;
			}
		}
		Object[] objectArray = new Object[n2];
		if (flags == null) {
			switch (n) {
				case 1:
				case 2:
				case 3:
					// With null flags, the first format argument again depends only on whether the
					// code is in 1 to 3.
					objectArray[0] = decodeString(-972146190 - 27892, 972146190 + (char) -19888, (int) l);
					break;
				default:
					objectArray[0] = decodeString(-972146190 - 27897, -972146190 - 16045, (int) l);
			}
		}
		// with flags set, each case falls through to the following ones
		switch (n) {
			default:
				// With null flags each case sets index 1 and breaks. For code 5, for example, the
				// default branch fills index 1, and the last switch then fills index 2 of the
				// three-element array.
				objectArray[1] = decodeString(-972146190 - 27891, -972146190 - 20238, (int) l);
				if (flags == null) {
					break;
				}
			case 1:
				objectArray[1] = decodeString(-972146190 - 27894, 972146190 + 18895, (int) l);
				if (flags == null) {
					break;
				}
			case 2:
				objectArray[1] = decodeString(-972146190 - 27893, 972146190 + (char) -24021, (int) l);
				if (flags == null) {
					break;
				}
			case 3:
				objectArray[1] = decodeString(-972146190 - 27904, -972146190 - 19223, (int) l);
		}
		switch (n) {
			case 1:
			case 2:
			case 3:
				break;
			default:
				// Only codes outside 1 to 3 have a third argument, which matches the three-element
				// array they receive when flags is null.
				objectArray[2] = decodeString(-972146190 - 27903, -972146190 + -(char) -29780, (int) l);
		}
		// The format string and arguments are combined with String.format before the exception
		// type is chosen.
		String string2 = String.format(string, objectArray);
		// A switch expression picks the exception type from the same code that chose the message.
		throw switch (n) {
			default -> new IllegalArgumentException(string2);
			case 1, 2, 3 -> new IllegalStateException(string2);
		};
	}
}
