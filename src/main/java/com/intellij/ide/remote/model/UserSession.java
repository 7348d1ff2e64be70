/*
 * Builds a per-participant licensing session from a ParticipantInfo and exposes it through the
 * LicenseNotifier methods, each of which takes a long flag that is XORed with fixed constants to
 * form call keys. The constructor pulls values from the participant by invoking Methods obtained
 * from x.d and stores them in final fields. The getters then read values back through x.c(...) on
 * this instance instead of touching the fields directly. getFilter returns a validator that sorts
 * an item into TrialEntry, StreamException or BuildInfo, then answers true or false or throws a
 * licensing exception. Several branches depend on whether Slot.getStubs() returns null, and the
 * message, path and date-pattern strings come from a static table that decrypt decodes on first
 * use.
 */
package com.intellij.ide.remote.model;

import com.intellij.account.model.ActionResult;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.LicenseValidator;
import com.intellij.ide.licensing.LicenseNotifier;
import com.intellij.ide.session.SessionContext;
import com.intellij.ide.licensing.BuildInfo;
import com.intellij.ide.licensing.CachedFile;
import com.intellij.ide.licensing.LicenseRejectedException;
import com.intellij.ide.licensing.LicenseExpiredException;
import com.intellij.ide.licensing.LicenseRecord;
import com.intellij.ide.licensing.NameCheck;
import com.intellij.ide.licensing.StatusCheck;
import com.intellij.ide.licensing.TrialEntry;
import com.intellij.ide.licensing.Storage;
import com.intellij.ide.licensing.StreamException;
import com.intellij.ide.licensing.ValidationException;
import com.intellij.ide.licensing.ValueWrapper;
import com.intellij.ide.remote.session.ParticipantInfo;
import com.intellij.ide.plugins.PluginManagerCore;
import com.jetbrains.codeWithMe.model.x;
import com.jetbrains.crypto.exchange.Slot;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements LicenseNotifier. All instance fields are final and are assigned only in the
 * constructor, so the values read back later are fixed at construction.
 */
public final class UserSession implements LicenseNotifier
{
	 /**
	  * The ActionContext returned by the static factory, which the constructor calls with the
	  * participant's first and second parts.
	  */
	 private final ActionContext session;
	 /**
	  * Creation date. When Slot.getStubs() was non-null at construction and the participant gave
	  * no date, this holds the construction time instead of null.
	  */
	 private final Date createdDate;
	 /**
	  * Level from the participant, or the fallback value when that was 0. It is set to 0 whenever
	  * Slot.getStubs() returned null at construction.
	  */
	 private final int level;
	 /**
	  * Storage backed by a CachedFile whose file lies inside the directory passed to the
	  * constructor.
	  */
	 private final Storage settings;
	 /**
	  * Date text formatted under Locale.US, or the empty string when the participant returned no
	  * date.
	  */
	 private final String formattedDate;
	 /**
	  * Active flag exactly as the participant reported it at construction.
	  */
	 private final boolean active;
	 /**
	  * Holds only the boolean answer from PluginManagerCore.isDevelopedByJetBrains for the
	  * participant's vendor string. The vendor string itself is not kept.
	  */
	 private final boolean developedByJetBrains;
	 /**
	  * Encoded strings filled by the static initializer. decrypt picks an entry from it by slot.
	  */
	 private static final String[] strings;
	 /**
	  * Decoded strings, the same length as strings. An entry stays null until decrypt first
	  * decodes that slot.
	  */
	 private static final String[] stringCache;
	
	 /**
	  * Each step invokes a Method obtained from x.d with arguments built by x.a. Any
	  * InvocationTargetException is unwrapped, so the participant's own exception surfaces instead
	  * of the reflection wrapper. The outer catch passes every Throwable through sneakyThrow
	  * unchanged, and no partially built instance escapes.
	  */
	 public UserSession(@NotNull ParticipantInfo participant, @Nullable String details, @NotNull File path, long flag) {
		 try {
		     // Each later step uses its own key, made by XORing the caller's flag with a different
		     // constant. The same flag must therefore reach every step for the keys to line up.
		     long firstPartKey = flag ^ 0x53917bd80dd8L;
		     long secondPartKey = flag ^ 0x2109e312534aL;
		     long factoryKey = flag ^ 0x212f8cc0f353L;
		     long datePair = flag ^ 0x4b77191b8bdbL;
		     // The upper 32 bits of the pair are kept as a long and the lower 32 bits as an int.
		     // For a pair of 0x0000000500000007 this gives high 5 and low 7. activePair and
		     // levelPair are split the same way.
		     long dateHigh = datePair >>> 32;
		     int dateLow = (int) (datePair << 32 >>> 32);
		     long activePair = flag ^ 0x6291815685d8L;
		     long activeHigh = activePair >>> 32;
		     int activeLow = (int) (activePair << 32 >>> 32);
		     long vendorKey = flag ^ 0x9c2e0fec31L;
		     long levelPair = flag ^ 0x4dab96f235c8L;
		     long levelHigh = levelPair >>> 32;
		     int levelLow = (int) (levelPair << 32 >>> 32);
		     long defaultLevelKey = flag ^ 0x6d763874ac8dL;
		     long sessionNameKey = flag ^ 0x480eb1a6730dL;
		     long storageKey = flag ^ 0x2df495748a43L;
		     // Read once per construction. A null result keeps a null date as null, skips the
		     // level fallback and forces level to 0.
		     SessionContext[] contexts = Slot.getStubs();
		     // A null participant or path goes to reportNull, which throws. Index 0 marks the
		     // participant and index 1 the path, and both give IllegalArgumentException.
		     if(participant == null) {
		    	 UserSession.reportNull(0);
		     }
		     if(path == null) {
		    	 UserSession.reportNull(1);
		     }
		     // The first of two values taken from the participant. Together they feed the
		     // ActionContext factory below.
		     Object[] firstPartArgs = x.a(firstPartKey);
		     Method firstPartGetter = x.d(-2673798869693689668L, flag);
		     Object firstPart;
		     try {
		         firstPart = firstPartGetter.invoke(participant, firstPartArgs);
		     } catch (InvocationTargetException e) {
		         throw e.getTargetException();
		     }
		     // The second participant value, fetched the same way but with its own key.
		     Object[] secondPartArgs = x.a(secondPartKey);
		     Method secondPartGetter = x.d(-2342231172665332572L, flag);
		     Object secondPart;
		     try {
		         secondPart = secondPartGetter.invoke(participant, secondPartArgs);
		     } catch (InvocationTargetException e) {
		         throw e.getTargetException();
		     }
		     // The factory is invoked statically, with a null receiver, on both parts plus
		     // factoryKey. Its result is cast to ActionContext and assigned before any value is
		     // read back from this instance.
		     Object[] factoryArgs = x.a(firstPart, secondPart, factoryKey);
		     Method factory = x.d(-2767226468630576492L, flag);
		     ActionContext created;
		     try {
		         created = (ActionContext) factory.invoke(null, factoryArgs);
		     } catch (InvocationTargetException e) {
		         throw e.getTargetException();
		     }
		     this.session = created;
		     // The date comes from the participant, called with the high and low halves of
		     // datePair.
		     Object[] dateArgs = x.a(dateHigh, dateLow);
		     Method dateGetter = x.d(-2342592350310757449L, flag);
		     Date date;
		     try {
		         date = (Date) dateGetter.invoke(participant, dateArgs);
		     } catch (InvocationTargetException e) {
		         throw e.getTargetException();
		     }
		     Date effectiveDate = date;
		     // With stubs present, a null date becomes new Date(), so createdDate is non-null.
		     // Without stubs, a null date stays null, and getCreatedDate may then report it.
		     if(contexts != null) {
		         effectiveDate = effectiveDate != null ? date : new Date();
		     }
		     this.createdDate = effectiveDate;
		     // Formats date, not effectiveDate, so a date replaced by the current time still
		     // leaves formattedDate empty. The pattern string comes from the decoded table.
		     String formatted = date != null ? new SimpleDateFormat(UserSession.decrypt(390195390 + (char) -7623, 390195390 + (char) -6322, (int) flag), Locale.US).format(date) : "";
		     this.formattedDate = formatted;
		     Object[] activeArgs = x.a(activeHigh, activeLow);
		     Method activeGetter = x.d(-2673274995795690048L, flag);
		     boolean activeValue;
		     try {
		         // The result is unboxed from Boolean, so a null from the participant throws
		         // NullPointerException, which the outer catch rethrows as is.
		         activeValue = (Boolean) activeGetter.invoke(participant, activeArgs);
		     } catch (InvocationTargetException e) {
		         throw e.getTargetException();
		     }
		     this.active = activeValue;
		     // The vendor string is used only for the JetBrains check below.
		     Object[] vendorArgs = x.a(vendorKey);
		     Method vendorGetter = x.d(-2348926280465065814L, flag);
		     String vendor;
		     try {
		         vendor = (String) vendorGetter.invoke(participant, vendorArgs);
		     } catch (InvocationTargetException e) {
		         throw e.getTargetException();
		     }
		     this.developedByJetBrains = PluginManagerCore.isDevelopedByJetBrains(vendor);
		     Object[] levelArgs = x.a(levelHigh, levelLow);
		     Method levelGetter = x.d(-2342703348715721154L, flag);
		     int configuredLevel;
		     try {
		         // The same unboxing rule as the active flag applies: a null Integer throws.
		         configuredLevel = (Integer) levelGetter.invoke(participant, levelArgs);
		     } catch (InvocationTargetException e) {
		         throw e.getTargetException();
		     }
		     // The fallback is tried only when stubs are present and the level is 0. A non-zero
		     // level from the participant is kept as given.
		     if(contexts != null && configuredLevel == 0) {
		         // Falls back to a computed level; any failure leaves it at 0.
		         try {
		             // Reads a value from this instance through x.c and passes it, together with
		             // defaultLevelKey, to a static Method. This runs after createdDate has been
		             // assigned.
		             Object[] defaultLevelArgs = x.a(defaultLevelKey, x.c(-2342453996060149024L, flag).get(this));
		             Method defaultLevelGetter = x.d(-2668809190088022767L, flag);
		             try {
		                 configuredLevel = (Integer) defaultLevelGetter.invoke(null, defaultLevelArgs);
		             } catch (InvocationTargetException e) {
		                 throw e.getTargetException();
		             }
		         } catch (Throwable ignored) {
		         }
		     }
		     // Example: with stubs present, a configured level of 0 and a fallback of 4, the level
		     // is 4. Without stubs it is 0 whatever the participant returned.
		     this.level = contexts != null ? configuredLevel : 0;
		     // Reads a value from this instance and asks it for the session name, which becomes
		     // part of the settings file name.
		     Object sessionValue = x.c(-2342420990436671959L, flag).get(this);
		     Object[] sessionNameArgs = x.a(sessionNameKey);
		     Method sessionNameGetter = x.d(-2721511502193124593L, flag);
		     String sessionName;
		     try {
		         sessionName = (String) sessionNameGetter.invoke(sessionValue, sessionNameArgs);
		     } catch (InvocationTargetException e) {
		         throw e.getTargetException();
		     }
		     // The file name is a decoded prefix, then the session name, then a decoded suffix,
		     // resolved against path. The absolute form is passed twice to CachedFile.
		     String absolutePath = new File(path,
		             UserSession.decrypt(390195390 + (char) -7624, 390195390 + (char) -13819, (int) flag) + sessionName
		             + UserSession.decrypt(390195390 + (char) -7625, -390326460 - -(char) -2335, (int) flag)).getAbsolutePath();
		     // CachedFile receives the value read from this instance under the first x.c key, the
		     // Date read twice under the second key, the details string (which may be null) and
		     // storageKey.
		     this.settings = new CachedFile((ActionContext) x.c(-2342420990436671959L, flag).get(this),
		             (Date) x.c(-2342453996060149024L, flag).get(this), (Date) x.c(-2342453996060149024L, flag).get(this), details,
		             storageKey, absolutePath, absolutePath);
		 } catch (Throwable thrown) {
			 // sneakyThrow never returns. The throw form only marks this path as ending.
			 throw UserSession.sneakyThrow(thrown);
		 }
	 }
	
	 /**
	  * Returns a boolean read from this instance through x.c with the caller's flag. Any failure
	  * is rethrown unchanged through sneakyThrow.
	  */
	 @Override public boolean isActive(long flag) {
		 try {
		     return x.c(5393069440148470031L, flag).getBoolean(this);
		 } catch (Throwable thrown) {
			 throw UserSession.sneakyThrow(thrown);
		 }
	 }
	
	 /**
	  * Same pattern as isActive, but read under a different key.
	  */
	 @Override public boolean isExpired(long flag) {
		 try {
		     return x.c(8319929915928450622L, flag).getBoolean(this);
		 } catch (Throwable thrown) {
			 throw UserSession.sneakyThrow(thrown);
		 }
	 }
	
	 /**
	  * Builds a LicenseRecord from the session name, the caller's name, the two halves of flag ^
	  * constant and a Date read twice from this instance. Unlike the getters, any Throwable here
	  * yields null instead of propagating, so callers must handle a null result.
	  */
	 @Override public ActionResult createRecord(long flag, String name) {
	     long nameKey = flag ^ 0x2fc071128b37L;
	     long recordPair = flag ^ 0x7117f0c6d4c5L;
	     long recordHigh = recordPair >>> 32;
	     // recordHigh goes in as the first LicenseRecord argument and recordLow as the fourth.
	     int recordLow = (int) (recordPair << 32 >>> 32);
	     try {
	         Object sessionValue = x.c(2829504439355606547L, flag).get(this);
	         Object[] nameArgs = x.a(nameKey);
	         Method nameGetter = x.d(2450336961783096117L, flag);
	         String sessionName;
	         try {
	             sessionName = (String) nameGetter.invoke(sessionValue, nameArgs);
	         } catch (InvocationTargetException e) {
	             throw e.getTargetException();
	         }
	         return new LicenseRecord(recordHigh, name, sessionName, recordLow, ((Date)x.c(2830381861586797274L, flag).get(this)), ((Date)x.c(2830381861586797274L, flag).get(this)));
	     } catch(Throwable e) {
	         return null;
	     }
	 }
	
	 /**
	  * Builds a BuildInfo directly, with no reflection and no try block. flag ^ constant is split
	  * into its upper 32 bits as a long and its lower 32 bits as an int, placed third and fourth.
	  * The other arguments pass through in their given order.
	  */
	 @Override public BuildInfo createEvent(String name, long stamp, String title, String text, int number, long flag, String value, String source, String target) {
	     return new BuildInfo(name, stamp, (flag ^ 0x950550F8626L) >>> 32, ((int)((flag ^ 0x950550F8626L) << 32 >>> 32)), title, text, number, value, source, target);
	 }
	
	 /**
	  * The returned lambda keeps a reference to this UserSession, so the session values it reads
	  * come from the enclosing instance. The lambda uses a fixed flag and never a caller-supplied
	  * one.
	  */
	 @Override public LicenseValidator getFilter() {
	     return item -> {
	         try {
		         // Every key in the lambda is derived from this fixed value, so the keys are the
		         // same on each call.
		         long flag = 28692973405859L;
		         long stateKey = flag ^ 0x622341ac0e36L;
		         long checkerKey = flag ^ 0x510d13295455L;
		         long nameKey = flag ^ 0x3a643c986ee1L;
		         long checkKey = flag ^ 0x7b35b0d2073eL;
		         long datePair = flag ^ 0x6d46b25df5aaL;
		         long dateHigh = datePair >>> 32;
		         int dateLow = (int) (datePair << 32 >>> 32);
		         long expiredKey = flag ^ 0x5c0ef679af9dL;
		         long enabledKey = flag ^ 0xb70b30a795fL;
		         long textKey = flag ^ 0x6468b5108e4fL;
		         long parsePair = flag ^ 0x8ff0bddb6faL;
		         long parseHigh = parsePair >>> 32;
		         int parseLow = (int) (parsePair << 32 >>> 32);
		         long sessionKey = flag ^ 0x57f252e6c09eL;
		         long digestPair = flag ^ 0x2bf7369e0324L;
		         long digestHigh = digestPair >>> 32;
		         int digestLow = (int) (digestPair << 32 >>> 32);
		         // Read on every call. When it is null, the TrialEntry and StreamException
		         // branches are skipped and the lambda returns whether item is a TrialEntry.
		         SessionContext[] contexts = Slot.getStubs();
		         // The item is tested in order as TrialEntry, then StreamException, then
		         // BuildInfo. matches is reassigned only inside the stub branches.
		         boolean matches = item instanceof TrialEntry;
		         if(contexts != null) {
		             if(matches) {
		                 Object[] stateArgs = x.a(stateKey);
		                 Method stateGetter = x.d(-4045987022766000645L, flag);
		                 boolean state;
		                 try {
		                     state = (Boolean) stateGetter.invoke(item, stateArgs);
		                 } catch (InvocationTargetException e) {
		                     throw e.getTargetException();
		                 }
		                 // A TrialEntry whose state is false is accepted with true. One whose
		                 // state is true is rejected by LicenseRejectedException.
		                 if(!state) {
		                     return true;
		                 }
		                 throw new LicenseRejectedException();
		             }
		             matches = item instanceof StreamException;
		         }
		         if(contexts != null) {
		             if(matches) {
		                 // The StreamException path first requires the name check to pass. After
		                 // that, the state decides between acceptance and further checks. This
		                 // path ends with true or an exception and never with false.
		                 StreamException stream = (StreamException) item;
		                 Object[] checkerArgs = x.a(checkerKey);
		                 Method checkerGetter = x.d(-4046151711603852691L, flag);
		                 Object checker;
		                 try {
		                     checker = checkerGetter.invoke(stream, checkerArgs);
		                 } catch (InvocationTargetException e) {
		                     throw e.getTargetException();
		                 }
		                 Object sessionValue = x.c(-4426335916178250811L, flag).get(this);
		                 Object[] nameArgs = x.a(nameKey);
		                 Method nameGetter = x.d(-4046680116932278557L, flag);
		                 String sessionName;
		                 try {
		                     sessionName = (String) nameGetter.invoke(sessionValue, nameArgs);
		                 } catch (InvocationTargetException e) {
		                     throw e.getTargetException();
		                 }
		                 // The checker evaluates a NameCheck built from this session's name. Any
		                 // result other than Boolean.TRUE, including null, throws
		                 // ValidationException.
		                 Object[] checkArgs = x.a(checkKey, new NameCheck(sessionName));
		                 Method check = x.d(-4046110171993525532L, flag);
		                 Object matched;
		                 try {
		                     matched = check.invoke(checker, checkArgs);
		                 } catch (InvocationTargetException e) {
		                     throw e.getTargetException();
		                 }
		                 if(!Boolean.TRUE.equals(matched)) {
		                     throw new ValidationException(UserSession.decrypt(-1703123580 - -29076, 1703123580 - 27159, (int) flag));
		                 }
		                 // State is read a second time, after the name check has passed. False
		                 // accepts the item.
		                 Object[] stateArgs = x.a(stateKey);
		                 Method stateGetter = x.d(-4045987022766000645L, flag);
		                 boolean state;
		                 try {
		                     state = (Boolean) stateGetter.invoke(item, stateArgs);
		                 } catch (InvocationTargetException e) {
		                     throw e.getTargetException();
		                 }
		                 if(!state) {
		                     return true;
		                 }
		                 // The checker is fetched again and run with a StatusCheck. A TRUE result
		                 // rejects the item.
		                 Object[] recheckerArgs = x.a(checkerKey);
		                 Method recheckerGetter = x.d(-4046151711603852691L, flag);
		                 Object rechecker;
		                 try {
		                     rechecker = recheckerGetter.invoke(stream, recheckerArgs);
		                 } catch (InvocationTargetException e) {
		                     throw e.getTargetException();
		                 }
		                 Object[] missingArgs = x.a(checkKey, new StatusCheck());
		                 Method missingCheck = x.d(-4046110171993525532L, flag);
		                 Object missing;
		                 try {
		                     missing = missingCheck.invoke(rechecker, missingArgs);
		                 } catch (InvocationTargetException e) {
		                     throw e.getTargetException();
		                 }
		                 if(Boolean.TRUE.equals(missing)) {
		                     throw new LicenseRejectedException();
		                 }
		                 // Otherwise the item's date is read and wrapped in
		                 // LicenseExpiredException with expiredKey, so control never passes beyond
		                 // this branch.
		                 Object[] dateArgs = x.a(dateHigh, dateLow);
		                 Method dateGetter = x.d(-4273926788546712757L, flag);
		                 Date date;
		                 try {
		                     date = (Date) dateGetter.invoke(item, dateArgs);
		                 } catch (InvocationTargetException e) {
		                     throw e.getTargetException();
		                 }
		                 throw new LicenseExpiredException(expiredKey, date);
		             }
		             // This point is reached only when stubs are present and the item was neither
		             // a TrialEntry nor a StreamException.
		             matches = item instanceof BuildInfo;
		         }
		         // Without stubs, matches still holds the TrialEntry test. A TrialEntry therefore
		         // returns true and anything else returns false.
		         if(contexts == null) {
		             return matches;
		         }
		         if(!matches) {
		             return false;
		         }
		         // On the BuildInfo path, a disabled build returns false. An enabled build must
		         // carry text whose parsed value equals the session digest, or it throws.
		         BuildInfo build = (BuildInfo) item;
		         Object[] enabledArgs = x.a(enabledKey);
		         Method enabledGetter = x.d(-4093531302645800170L, flag);
		         boolean enabled;
		         try {
		             enabled = (Boolean) enabledGetter.invoke(build, enabledArgs);
		         } catch (InvocationTargetException e) {
		             throw e.getTargetException();
		         }
		         if(!enabled) {
		             return false;
		         }
		         Object[] textArgs = x.a(textKey);
		         Method textGetter = x.d(-4084705728899349942L, flag);
		         String text;
		         try {
		             text = (String) textGetter.invoke(build, textArgs);
		         } catch (InvocationTargetException e) {
		             throw e.getTargetException();
		         }
		         // The build's text is wrapped in a ValueWrapper, and a parsed string is read from
		         // it. A null parsed value skips straight to the ValidationException below.
		         ValueWrapper parser = new ValueWrapper(text);
		         Object[] parseArgs = x.a(parseHigh, parseLow);
		         Method parsedGetter = x.d(-4217855459598418144L, flag);
		         String parsed;
		         try {
		             parsed = (String) parsedGetter.invoke(parser, parseArgs);
		         } catch (InvocationTargetException e) {
		             throw e.getTargetException();
		         }
		         // A build whose value matches the session digest is accepted; anything else is rejected.
		         if(parsed != null) {
		             // Here the session value comes from invoking a Method on this, whereas the
		             // StreamException branch reads it through x.c.
		             Object[] sessionArgs = x.a(sessionKey);
		             Method sessionGetter = x.d(-4426306480545556315L, flag);
		             Object sessionValue;
		             try {
		                 sessionValue = sessionGetter.invoke(this, sessionArgs);
		             } catch (InvocationTargetException e) {
		                 throw e.getTargetException();
		             }
		             Object[] nameArgs = x.a(nameKey);
		             Method nameGetter = x.d(-4046680116932278557L, flag);
		             Object sessionName;
		             try {
		                 sessionName = nameGetter.invoke(sessionValue, nameArgs);
		             } catch (InvocationTargetException e) {
		                 throw e.getTargetException();
		             }
		             // The digest Method is static and takes the session name plus the high and
		             // low halves of digestPair. String.equals is used for the comparison, so the
		             // text must match exactly, including case.
		             Object[] digestArgs = x.a(sessionName, digestHigh, digestLow);
		             Method digest = x.d(-4273231798971640092L, flag);
		             String expected;
		             try {
		                 expected = (String) digest.invoke(null, digestArgs);
		             } catch (InvocationTargetException e) {
		                 throw e.getTargetException();
		             }
		             // A match returns false, the same result as a disabled build.
		             if(parsed.equals(expected)) {
		                 return false;
		             }
		         }
		         // Reached when parsed is null or differs from the expected digest.
		         throw new ValidationException(UserSession.decrypt(-1703123580 - -29083, 1703123580 - 17393, (int) flag));
	         } catch (Throwable thrown) {
	        	 // Every failure inside the lambda, including the licensing exceptions thrown
	        	 // above, leaves unchanged through sneakyThrow.
	        	 throw UserSession.sneakyThrow(thrown);
	         }
	     };
	 }
	
	 /**
	  * Returns the Storage read from this instance, with no null check.
	  */
	 @Override public Storage getSettings(long flag) {
		 try {
		     return ((Storage)x.c(-3600992980655473146L, flag).get(this));
		 } catch (Throwable thrown) {
			 throw UserSession.sneakyThrow(thrown);
		 }
	 }
	
	 /**
	  * Returns the int read from this instance with getInt, under the caller's flag.
	  */
	 @Override public int getLevel(long flag) {
		 try {
		     return x.c(-9182847030055809444L, flag).getInt(this);
		 } catch (Throwable thrown) {
			 throw UserSession.sneakyThrow(thrown);
		 }
	 }
	
	 /**
	  * Reads the ActionContext. If flag is non-negative and the value is null, a static Method
	  * from x.d is invoked with arguments built from 2 before the value is returned. For a
	  * negative flag no check runs.
	  */
	 @Override @NotNull public ActionContext getSession(long flag) {
	     try {
	         ActionContext value = ((ActionContext)x.c(147538095703761755L, flag).get(this));
	         if(flag >= 0L && value == null) {
	             Object[] args = x.a(2);
	             Method reporter = x.d(148513828887427053L, flag);
	             try {
	                 reporter.invoke(null, args);
	             } catch (InvocationTargetException e) {
	                 throw e.getTargetException();
	             }
	         }
	         return value;
	     }
	     catch(Throwable thrown) {
	         throw UserSession.sneakyThrow(thrown);
	     }
	 }
	
	 /**
	  * Same shape as getSession, but uses argument 3 in the null case and its own keys.
	  */
	 @Override @NotNull public Date getCreatedDate(long flag) {
		 try {
		     Date value = ((Date)x.c(1778221505254866224L, flag).get(this));
		     if(flag >= 0L && value == null) {
		         Object[] args = x.a(3);
		         Method reporter = x.d(1778333182417399119L, flag);
		         try {
		             reporter.invoke(null, args);
		         } catch (InvocationTargetException e) {
		             throw e.getTargetException();
		         }
		     }
		     return value;
		 }
		 catch(Throwable thrown) {
			 throw UserSession.sneakyThrow(thrown);
		 }
	 }
	
	 // Builds the message for a null argument or result and throws it.
	 private static void reportNull(int index) {
		 // Indexes 0 and 1 select the argument form of the message, and indexes 2 and 3 the result
		 // form. The format string and each argument come from the decoded table.
		 try {
			 // This fixed value's low 32 bits are the decrypt key for every string in this method.
			 long flag = 111445629419792L;
			 SessionContext[] contexts = Slot.getStubs();
			 String format;
			 switch(index) {
			     case 2:
			     case 3: {
			         format = UserSession.decrypt(-181925160 + -(char) -17878, -181925160 + -(char) -6823, (int) flag);
			         break;
			     }
			     default: {
			         format = UserSession.decrypt(-181925160 + -(char) -17877, -181925160 + -(char) -24712, (int) flag);
			         break;
			     }
			 }
			 // Array length with stubs present is 2 for indexes 2 and 3 and 3 otherwise. Without
			 // stubs the length equals index.
			 int size = index;
			 if(contexts != null) {
			     switch(index) {
			         case 2:
			         case 3: {
			             size = 2;
			             break;
			         }
			         default: {
			             size = 3;
			             break;
			         }
			     }
			 }
			 Object[] args = new Object[size];
			 // The first argument is set only when stubs are present. Index 1 gets its own string,
			 // indexes 2 and 3 share one, and other indexes get a default.
			 if(contexts != null) {
			     switch(index) {
			         case 1: {
			             args[0] = UserSession.decrypt(-181925160 + -(char) -17864, 181925160 + (char) -27784, (int) flag);
			             break;
			         }
			         case 2:
			         case 3: {
			             args[0] = UserSession.decrypt(-181925160 + -(char) -17865, -182056230 - -(char) -1612, (int) flag);
			             break;
			         }
			         default: {
			             args[0] = UserSession.decrypt(-181925160 + -(char) -17879, -181925160 + -(char) -25579, (int) flag);
			             break;
			         }
			     }
			 }
			 // The second argument. When stubs are absent, some cases overwrite it and the last
			 // assignment wins. For example, index 0 ends with the same entry that case 3 uses.
			 switch(index) {
			     case 2: {
			         args[1] = UserSession.decrypt(-181925160 + -(char) -17867, 181925160 + (char) -15667, (int) flag);
			         if(contexts == null) {
			             args[1] = UserSession.decrypt(-181925160 + -(char) -17868, -181925160 + -(char) -11312, (int) flag);
			         }
			         break;
			     }
			     case 3: {
			         args[1] = UserSession.decrypt(-181925160 + -(char) -17868, -181925160 + -(char) -11312, (int) flag);
			         break;
			     }
			     default: {
			         args[1] = UserSession.decrypt(-181925160 + -(char) -17866, -181925160 + -(char) -1071, (int) flag);
			         if(contexts == null) {
			             args[1] = UserSession.decrypt(-181925160 + -(char) -17867, 181925160 + (char) -15667, (int) flag);
			             args[1] = UserSession.decrypt(-181925160 + -(char) -17868, -181925160 + -(char) -11312, (int) flag);
			         }
			         break;
			     }
			 }
			 // Only the argument form, meaning indexes other than 2 and 3, fills a third slot.
			 switch(index) {
			     case 2:
			     case 3: {
			         break;
			     }
			     default: {
			         args[2] = UserSession.decrypt(-181925160 + -(char) -17869, 182056230 - (char) -1014, (int) flag);
			         break;
			     }
			 }
			 // String.format fills the decoded pattern with the prepared arguments.
			 String message = String.format(format, args);
			 RuntimeException exception;
			 // The result form throws IllegalStateException and the argument form throws
			 // IllegalArgumentException. The catch below rethrows the chosen exception unchanged.
			 switch(index) {
			     case 2:
			     case 3: {
			         exception = new IllegalStateException(message);
			         break;
			     }
			     default: {
			         exception = new IllegalArgumentException(message);
			         break;
			     }
			 }
			 throw exception;
		 }
		 catch(Throwable thrown) {
			 throw UserSession.sneakyThrow(thrown);
		 }
	}

	 // Decodes an entry of the string table on first use and caches it.
	 private static String decrypt(int id, int seed, int key) {    
		 	// The slot is the low 16 bits of id ^ key ^ 0x11B8. For example, a combined value of
		 	// 0x12345 gives slot 0x2345. The seed never affects the slot, only the decoding keys.
		 	int slot = (id ^ key ^ 0x11B8) & 0xFFFF;
	 		String encoded = UserSession.strings[slot];
	 		char[] chars;
	     
	 		// Decoding runs once per slot, and later calls return the cached interned string. The
	 		// seed and key of the first call for a slot therefore fix its cached text.
	 		if(UserSession.stringCache[slot] == null) {
		         chars = encoded.toCharArray();
		         int offset;
		         // The low byte of the first encoded char picks a base offset from a fixed table
		         // of cases 0 to 254.
		         switch(chars[0] & 0xFF) {
		             case 0: {
		                 offset = 0x87;
		                 break;
		             }
		             case 1: {
		                 offset = 0x7F;
		                 break;
		             }
		             case 2: {
		                 offset = 67;
		                 break;
		             }
		             case 3: {
		                 offset = 92;
		                 break;
		             }
		             case 4: {
		                 offset = 0x9D;
		                 break;
		             }
		             case 5: {
		                 offset = 10;
		                 break;
		             }
		             case 6: {
		                 offset = 0xBB;
		                 break;
		             }
		             case 7: {
		                 offset = 0x7B;
		                 break;
		             }
		             case 8: {
		                 offset = 39;
		                 break;
		             }
		             case 9: {
		                 offset = 0x91;
		                 break;
		             }
		             case 10: {
		                 offset = 0xE6;
		                 break;
		             }
		             case 11: {
		                 offset = 0xA2;
		                 break;
		             }
		             case 12: {
		                 offset = 71;
		                 break;
		             }
		             case 13: {
		                 offset = 0x96;
		                 break;
		             }
		             case 14: {
		                 offset = 0x7C;
		                 break;
		             }
		             case 15: {
		                 offset = 66;
		                 break;
		             }
		             case 16: {
		                 offset = 41;
		                 break;
		             }
		             case 17: {
		                 offset = 35;
		                 break;
		             }
		             case 18: {
		                 offset = 0xF4;
		                 break;
		             }
		             case 19: {
		                 offset = 0xDC;
		                 break;
		             }
		             case 20: {
		                 offset = 0x67;
		                 break;
		             }
		             case 21: {
		                 offset = 81;
		                 break;
		             }
		             case 22: {
		                 offset = 98;
		                 break;
		             }
		             case 23: {
		                 offset = 2;
		                 break;
		             }
		             case 24: {
		                 offset = 58;
		                 break;
		             }
		             case 25: {
		                 offset = 0x81;
		                 break;
		             }
		             case 26: {
		                 offset = 57;
		                 break;
		             }
		             case 27: {
		                 offset = 0xAA;
		                 break;
		             }
		             case 28: {
		                 offset = 17;
		                 break;
		             }
		             case 29: {
		                 offset = 47;
		                 break;
		             }
		             case 30: {
		                 offset = 82;
		                 break;
		             }
		             case 31: {
		                 offset = 0xCE;
		                 break;
		             }
		             case 32: {
		                 offset = 0x83;
		                 break;
		             }
		             case 33: {
		                 offset = 0xD5;
		                 break;
		             }
		             case 34: {
		                 offset = 40;
		                 break;
		             }
		             case 35: {
		                 offset = 0x6F;
		                 break;
		             }
		             case 36: {
		                 offset = 0xCC;
		                 break;
		             }
		             case 37: {
		                 offset = 0x8A;
		                 break;
		             }
		             case 38: {
		                 offset = 0x6B;
		                 break;
		             }
		             case 39: {
		                 offset = 0xC6;
		                 break;
		             }
		             case 40: {
		                 offset = 9;
		                 break;
		             }
		             case 41: {
		                 offset = 64;
		                 break;
		             }
		             case 42: {
		                 offset = 0xC2;
		                 break;
		             }
		             case 43: {
		                 offset = 0xBF;
		                 break;
		             }
		             case 44: {
		                 offset = 0x95;
		                 break;
		             }
		             case 45: {
		                 offset = 250;
		                 break;
		             }
		             case 46: {
		                 offset = 0x93;
		                 break;
		             }
		             case 47: {
		                 offset = 0xFD;
		                 break;
		             }
		             case 48: {
		                 offset = 0xEF;
		                 break;
		             }
		             case 49: {
		                 offset = 75;
		                 break;
		             }
		             case 50: {
		                 offset = 0x70;
		                 break;
		             }
		             case 51: {
		                 offset = 0xA8;
		                 break;
		             }
		             case 52: {
		                 offset = 0x92;
		                 break;
		             }
		             case 53: {
		                 offset = 0xC0;
		                 break;
		             }
		             case 54: {
		                 offset = 0x8C;
		                 break;
		             }
		             case 55: {
		                 offset = 20;
		                 break;
		             }
		             case 56: {
		                 offset = 79;
		                 break;
		             }
		             case 57: {
		                 offset = 0xEA;
		                 break;
		             }
		             case 58: {
		                 offset = 11;
		                 break;
		             }
		             case 59: {
		                 offset = 0xD6;
		                 break;
		             }
		             case 60: {
		                 offset = 0xF3;
		                 break;
		             }
		             case 61: {
		                 offset = 69;
		                 break;
		             }
		             case 62: {
		                 offset = 77;
		                 break;
		             }
		             case 63: {
		                 offset = 0xF7;
		                 break;
		             }
		             case 64: {
		                 offset = 0xB5;
		                 break;
		             }
		             case 65: {
		                 offset = 0xE9;
		                 break;
		             }
		             case 66: {
		                 offset = 0x74;
		                 break;
		             }
		             case 67: {
		                 offset = 65;
		                 break;
		             }
		             case 68: {
		                 offset = 0xC9;
		                 break;
		             }
		             case 69: {
		                 offset = 0xDB;
		                 break;
		             }
		             case 70: {
		                 offset = 63;
		                 break;
		             }
		             case 71: {
		                 offset = 86;
		                 break;
		             }
		             case 72: {
		                 offset = 14;
		                 break;
		             }
		             case 73: {
		                 offset = 0x88;
		                 break;
		             }
		             case 74: {
		                 offset = 0x99;
		                 break;
		             }
		             case 75: {
		                 offset = 0x97;
		                 break;
		             }
		             case 76: {
		                 offset = 99;
		                 break;
		             }
		             case 77: {
		                 offset = 0xC3;
		                 break;
		             }
		             case 78: {
		                 offset = 115;
		                 break;
		             }
		             case 79: {
		                 offset = 0xE3;
		                 break;
		             }
		             case 80: {
		                 offset = 0xB7;
		                 break;
		             }
		             case 81: {
		                 offset = 113;
		                 break;
		             }
		             case 82: {
		                 offset = 0xE4;
		                 break;
		             }
		             case 83: {
		                 offset = 25;
		                 break;
		             }
		             case 84: {
		                 offset = 0xF5;
		                 break;
		             }
		             case 85: {
		                 offset = 0x7E;
		                 break;
		             }
		             case 86: {
		                 offset = 0xCB;
		                 break;
		             }
		             case 87: {
		                 offset = 46;
		                 break;
		             }
		             case 88: {
		                 offset = 0xD4;
		                 break;
		             }
		             case 89: {
		                 offset = 91;
		                 break;
		             }
		             case 90: {
		                 offset = 48;
		                 break;
		             }
		             case 91: {
		                 offset = 0xCF;
		                 break;
		             }
		             case 92: {
		                 offset = 0x82;
		                 break;
		             }
		             case 93: {
		                 offset = 0xD9;
		                 break;
		             }
		             case 94: {
		                 offset = 0xF2;
		                 break;
		             }
		             case 95: {
		                 offset = 62;
		                 break;
		             }
		             case 96: {
		                 offset = 0xAB;
		                 break;
		             }
		             case 97: {
		                 offset = 0xDD;
		                 break;
		             }
		             case 98: {
		                 offset = 0xED;
		                 break;
		             }
		             case 99: {
		                 offset = 101;
		                 break;
		             }
		             case 100: {
		                 offset = 55;
		                 break;
		             }
		             case 101: {
		                 offset = 0x76;
		                 break;
		             }
		             case 102: {
		                 offset = 61;
		                 break;
		             }
		             case 103: {
		                 offset = 37;
		                 break;
		             }
		             case 104: {
		                 offset = 0x85;
		                 break;
		             }
		             case 105: {
		                 offset = 43;
		                 break;
		             }
		             case 106: {
		                 offset = 0x90;
		                 break;
		             }
		             case 107: {
		                 offset = 6;
		                 break;
		             }
		             case 108: {
		                 offset = 74;
		                 break;
		             }
		             case 109: {
		                 offset = 0xB3;
		                 break;
		             }
		             case 110: {
		                 offset = 18;
		                 break;
		             }
		             case 111: {
		                 offset = 0xB6;
		                 break;
		             }
		             case 112: {
		                 offset = 0x6E;
		                 break;
		             }
		             case 113: {
		                 offset = 0x8B;
		                 break;
		             }
		             case 114: {
		                 offset = 90;
		                 break;
		             }
		             case 115: {
		                 offset = 0xAD;
		                 break;
		             }
		             case 116: {
		                 offset = 0x79;
		                 break;
		             }
		             case 117: {
		                 offset = 1;
		                 break;
		             }
		             case 118: {
		                 offset = 0xBD;
		                 break;
		             }
		             case 119: {
		                 offset = 68;
		                 break;
		             }
		             case 120: {
		                 offset = 100;
		                 break;
		             }
		             case 121: {
		                 offset = 0xA1;
		                 break;
		             }
		             case 122: {
		                 offset = 0x9C;
		                 break;
		             }
		             case 123: {
		                 offset = 0xF8;
		                 break;
		             }
		             case 124: {
		                 offset = 36;
		                 break;
		             }
		             case 125: {
		                 offset = 5;
		                 break;
		             }
		             case 126: {
		                 offset = 0xDF;
		                 break;
		             }
		             case 127: {
		                 offset = 0xF6;
		                 break;
		             }
		             case 128: {
		                 offset = 0xFE;
		                 break;
		             }
		             case 129: {
		                 offset = 60;
		                 break;
		             }
		             case 130: {
		                 offset = 0xF9;
		                 break;
		             }
		             case 131: {
		                 offset = 38;
		                 break;
		             }
		             case 132: {
		                 offset = 0xEE;
		                 break;
		             }
		             case 133: {
		                 offset = 0xB0;
		                 break;
		             }
		             case 134: {
		                 offset = 0xA4;
		                 break;
		             }
		             case 135: {
		                 offset = 23;
		                 break;
		             }
		             case 136: {
		                 offset = 0xD3;
		                 break;
		             }
		             case 137: {
		                 offset = 27;
		                 break;
		             }
		             case 138: {
		                 offset = 30;
		                 break;
		             }
		             case 139: {
		                 offset = 7;
		                 break;
		             }
		             case 140: {
		                 offset = 73;
		                 break;
		             }
		             case 141: {
		                 offset = 34;
		                 break;
		             }
		             case 142: {
		                 offset = 31;
		                 break;
		             }
		             case 143: {
		                 offset = 21;
		                 break;
		             }
		             case 144: {
		                 offset = 0xFF;
		                 break;
		             }
		             case 145: {
		                 offset = 52;
		                 break;
		             }
		             case 146: {
		                 offset = 0x89;
		                 break;
		             }
		             case 147: {
		                 offset = 0xBC;
		                 break;
		             }
		             case 148: {
		                 offset = 0xAC;
		                 break;
		             }
		             case 149: {
		                 offset = 93;
		                 break;
		             }
		             case 150: {
		                 offset = 19;
		                 break;
		             }
		             case 151: {
		                 offset = 0x9E;
		                 break;
		             }
		             case 152: {
		                 offset = 0x72;
		                 break;
		             }
		             case 153: {
		                 offset = 12;
		                 break;
		             }
		             case 154: {
		                 offset = 0xDA;
		                 break;
		             }
		             case 155: {
		                 offset = 0xAE;
		                 break;
		             }
		             case 156: {
		                 offset = 13;
		                 break;
		             }
		             case 157: {
		                 offset = 95;
		                 break;
		             }
		             case 158: {
		                 offset = 42;
		                 break;
		             }
		             case 159: {
		                 offset = 0xEC;
		                 break;
		             }
		             case 160: {
		                 offset = 8;
		                 break;
		             }
		             case 161: {
		                 offset = 0xC4;
		                 break;
		             }
		             case 162: {
		                 offset = 0xCD;
		                 break;
		             }
		             case 163: {
		                 offset = 0xD1;
		                 break;
		             }
		             case 164: {
		                 offset = 0x7A;
		                 break;
		             }
		             case 165: {
		                 offset = 29;
		                 break;
		             }
		             case 166: {
		                 offset = 0x8F;
		                 break;
		             }
		             case 167: {
		                 offset = 56;
		                 break;
		             }
		             case 168: {
		                 offset = 0x98;
		                 break;
		             }
		             case 169: {
		                 offset = 0xB9;
		                 break;
		             }
		             case 170: {
		                 offset = 0xC8;
		                 break;
		             }
		             case 171: {
		                 offset = 45;
		                 break;
		             }
		             case 172: {
		                 offset = 0xC5;
		                 break;
		             }
		             case 173: {
		                 offset = 0xE2;
		                 break;
		             }
		             case 174: {
		                 offset = 0xE0;
		                 break;
		             }
		             case 175: {
		                 offset = 0x68;
		                 break;
		             }
		             case 176: {
		                 offset = 0xB2;
		                 break;
		             }
		             case 177: {
		                 offset = 22;
		                 break;
		             }
		             case 178: {
		                 offset = 0x77;
		                 break;
		             }
		             case 179: {
		                 offset = 0x8E;
		                 break;
		             }
		             case 180: {
		                 offset = 72;
		                 break;
		             }
		             case 181: {
		                 offset = 0xDE;
		                 break;
		             }
		             case 182: {
		                 offset = 0xD7;
		                 break;
		             }
		             case 183: {
		                 offset = 0x6D;
		                 break;
		             }
		             case 184: {
		                 offset = 51;
		                 break;
		             }
		             case 185: {
		                 offset = 0xB1;
		                 break;
		             }
		             case 186: {
		                 offset = 83;
		                 break;
		             }
		             case 187: {
		                 offset = 0x94;
		                 break;
		             }
		             case 188: {
		                 offset = 0xBE;
		                 break;
		             }
		             case 189: {
		                 offset = 84;
		                 break;
		             }
		             case 190: {
		                 offset = 0xE1;
		                 break;
		             }
		             case 191: {
		                 offset = 0xF0;
		                 break;
		             }
		             case 192: {
		                 offset = 0xA5;
		                 break;
		             }
		             case 193: {
		                 offset = 0x6C;
		                 break;
		             }
		             case 194: {
		                 offset = 49;
		                 break;
		             }
		             case 195: {
		                 offset = 0x66;
		                 break;
		             }
		             case 196: {
		                 offset = 54;
		                 break;
		             }
		             case 197: {
		                 offset = 0xBA;
		                 break;
		             }
		             case 198: {
		                 offset = 33;
		                 break;
		             }
		             case 199: {
		                 offset = 0xD8;
		                 break;
		             }
		             case 200: {
		                 offset = 0xE8;
		                 break;
		             }
		             case 201: {
		                 offset = 0xA0;
		                 break;
		             }
		             case 202: {
		                 offset = 0xAF;
		                 break;
		             }
		             case 203: {
		                 offset = 0xC1;
		                 break;
		             }
		             case 204: {
		                 offset = 0x84;
		                 break;
		             }
		             case 205: {
		                 offset = 0xE7;
		                 break;
		             }
		             case 206: {
		                 offset = 70;
		                 break;
		             }
		             case 207: {
		                 offset = 0x9B;
		                 break;
		             }
		             case 208: {
		                 offset = 97;
		                 break;
		             }
		             case 209: {
		                 offset = 0xEB;
		                 break;
		             }
		             case 210: {
		                 offset = 0xF1;
		                 break;
		             }
		             case 211: {
		                 offset = 89;
		                 break;
		             }
		             case 212: {
		                 offset = 0;
		                 break;
		             }
		             case 213: {
		                 offset = 0xA9;
		                 break;
		             }
		             case 214: {
		                 offset = 50;
		                 break;
		             }
		             case 215: {
		                 offset = 87;
		                 break;
		             }
		             case 216: {
		                 offset = 59;
		                 break;
		             }
		             case 217: {
		                 offset = 0xD0;
		                 break;
		             }
		             case 218: {
		                 offset = 0xE5;
		                 break;
		             }
		             case 219: {
		                 offset = 0xB4;
		                 break;
		             }
		             case 220: {
		                 offset = 0xFC;
		                 break;
		             }
		             case 221: {
		                 offset = 0xB8;
		                 break;
		             }
		             case 222: {
		                 offset = 0x86;
		                 break;
		             }
		             case 223: {
		                 offset = 78;
		                 break;
		             }
		             case 224: {
		                 offset = 32;
		                 break;
		             }
		             case 225: {
		                 offset = 4;
		                 break;
		             }
		             case 226: {
		                 offset = 0x6A;
		                 break;
		             }
		             case 227: {
		                 offset = 3;
		                 break;
		             }
		             case 228: {
		                 offset = 0xCA;
		                 break;
		             }
		             case 229: {
		                 offset = 0x8D;
		                 break;
		             }
		             case 230: {
		                 offset = 0xD2;
		                 break;
		             }
		             case 231: {
		                 offset = 44;
		                 break;
		             }
		             case 232: {
		                 offset = 0xFB;
		                 break;
		             }
		             case 233: {
		                 offset = 0xC7;
		                 break;
		             }
		             case 234: {
		                 offset = 0x75;
		                 break;
		             }
		             case 235: {
		                 offset = 0xA3;
		                 break;
		             }
		             case 236: {
		                 offset = 16;
		                 break;
		             }
		             case 237: {
		                 offset = 24;
		                 break;
		             }
		             case 238: {
		                 offset = 26;
		                 break;
		             }
		             case 239: {
		                 offset = 28;
		                 break;
		             }
		             case 240: {
		                 offset = 88;
		                 break;
		             }
		             case 241: {
		                 offset = 0x9A;
		                 break;
		             }
		             case 242: {
		                 offset = 0x7D;
		                 break;
		             }
		             case 243: {
		                 offset = 96;
		                 break;
		             }
		             case 244: {
		                 offset = 0x9F;
		                 break;
		             }
		             case 245: {
		                 offset = 53;
		                 break;
		             }
		             case 246: {
		                 offset = 0x80;
		                 break;
		             }
		             case 247: {
		                 offset = 85;
		                 break;
		             }
		             case 248: {
		                 offset = 80;
		                 break;
		             }
		             case 249: {
		                 offset = 0xA6;
		                 break;
		             }
		             case 250: {
		                 offset = 120;
		                 break;
		             }
		             case 251: {
		                 offset = 94;
		                 break;
		             }
		             case 252: {
		                 offset = 76;
		                 break;
		             }
		             case 253: {
		                 offset = 105;
		                 break;
		             }
		             case 254: {
		                 offset = 0xA7;
		                 break;
		             }
		             // Reached only for 255, since the masked value lies in 0 to 255 and the cases
		             // cover every other value.
		             default: {
		                 offset = 15;
		                 break;
		             }
		         }
		         // base is subtracted from both low bytes of seed ^ key to give the two starting
		         // keys.
		         int base = offset;
		         int mixed, evenKey;
		         // The even key is the low byte of seed ^ key minus base, wrapped into 0 to 255. A
		         // low byte of 0x10 with a base of 0x20 gives -16, which becomes 240.
		         evenKey = ((int)((mixed = seed ^ key) & 0xFF)) - base;
		         if(evenKey < 0) {
		             evenKey += 0x100;
		         }
		         // The odd key is the second byte of seed ^ key minus base, wrapped the same way.
		         int oddKey = ((int)(((mixed & 0xFFFF) >>> 8))) - base;
		         if(oddKey < 0) {
		             oddKey += 0x100;
		         }
		         int i;
		         // Covers every char, including the first. The first char's raw value picked the
		         // base and is then decoded like the others.
		         for(i = 0; true; ++i) {
		             if(i < chars.length == false) {
		                 break;
		             }
		             // Even and odd positions use separate keys. Each key is updated after use
		             // from its own rotated value and the char just decoded.
		             if(i % 2 == 0) {
			             chars[i] = ((char)(chars[i] ^ evenKey));
			             // Rotates the 8-bit key right by 3. Bits that the left shift moves above
			             // bit 7 are dropped by the final & 0xFF. For example, key 0x01 becomes
			             // 0x20, and key 0x08 becomes 0x01, before the XOR with the char.
			             evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
		             }
		             else {
			             chars[i] = ((char)(chars[i] ^ oddKey));
			             oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
		             }
		         }
		         // The decoded chars are interned and stored in the slot, so later calls skip
		         // decoding.
		         UserSession.stringCache[slot] = new String(chars).intern();
	     }
	     // Returns the cached entry, whether it was decoded now or on an earlier call.
	     return UserSession.stringCache[slot];
	 }

	 /**
	  * Java infers T as RuntimeException at these call sites, so checked exceptions propagate
	  * without a throws clause. The method never returns, and its RuntimeException return type
	  * lets callers write throw.
	  */
	 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		 throw (T) thrown;
	 }

	 // Unpacks the two packed string blocks into the string table.
	static {
		 // Fourteen entries, matching the size of stringCache.
		 String[] decoded = new String[14];
		 int count = 0;
		 String packed = "";
	     int packedLength = "".length();
	     // Each chunk's length comes from the char just before it. The first chunk of each block
	     // has its length set here instead.
	     char chunkLength = '\b';
	     int position = -1;
	     int seed = 33;
	     boolean secondPart = false;
	     while(true) {
	         position++;
	         // Takes the next chunkLength chars, starting just after position.
	         char[] chars = packed.substring(position, position + chunkLength).toCharArray();
	         int index = 0;
	         do {
	             int mask;
	             // Each char is XORed with seed ^ mask, where the mask cycles through seven values
	             // by position within the chunk. For example, with seed 33 the first char uses 33
	             // ^ 121 = 88.
	             switch(index % 7) {
	                 case 0: {
	                     mask = 121;
	                     break;
	                 }
	                 case 1: {
	                     mask = 126;
	                     break;
	                 }
	                 case 2: {
	                     mask = 3;
	                     break;
	                 }
	                 case 3: {
	                     mask = 11;
	                     break;
	                 }
	                 case 4: {
	                     mask = 100;
	                     break;
	                 }
	                 case 5: {
	                     mask = 121;
	                     break;
	                 }
	                 default: {
	                     mask = 105;
	                     break;
	                 }
	             }
	             chars[index] = (char) (chars[index] ^ (seed ^ mask));
	             index++;
	         } while(index < chars.length);
	         // Chunks are stored in the order they are read, and count keeps advancing across both
	         // blocks.
	         decoded[count++] = new String(chars).intern();
	         // Skips past the chunk. If data remains, the char there gives the next chunk's
	         // length, and the increment at the top of the loop steps over that char.
	         position += chunkLength;
	         if(position < packedLength) {
	             chunkLength = packed.charAt(position);
	             continue;
	         }
	         // After the second block the loop ends. After the first block it restarts on the
	         // second, with its own first length and seed 49.
	         if(secondPart) {
	             break;
	         }
	         packed = "";
	         packedLength = "".length();
	         chunkLength = '\u0015';
	         position = -1;
	         seed = 49;
	         secondPart = true;
	     }
	     // The string table is published only after both blocks are unpacked. The cache starts
	     // empty with the same size.
	     strings = decoded;
	     stringCache = new String[14];
	 }

}
