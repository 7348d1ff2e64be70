package com.jetbrains.security.certs;

import com.intellij.ide.session.SessionContext;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.crypto.CertificateProvider;
import com.jetbrains.crypto.RevocationCheck;
import com.jetbrains.security.crypto.engine.core.rsa.params.RSAKeyParameters;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateVerifier {

  private final CertificateProvider provider;
  private static int[] state;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  public CertificateVerifier(CertificateProvider provider) {
    this.provider = provider;
  }

  @NotNull
  protected Object createCertificate(long v) throws Exception {
    try {
      Object factory = invoke(null, ReflectionHelper.args(decodeString(-1691196210 - -(char) -13455, -1691196210 - -(char) -17693, (int) v)), -3512425455828897236L, v);
      Object rawProvider = ReflectionHelper.field(-3512089667090272460L, v).get(this);
      return (Certificate) invoke(factory, ReflectionHelper.args(new ByteArrayInputStream((byte[]) ReflectionHelper.field(-3652211217567656410L, v).get(rawProvider))), -3512302597708804224L, v);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  public final Object validateChain(byte[] bytes, Collection<byte[]> collection, long v, boolean b) throws Exception {
    try {
      final long u = v ^ 0x20265a8b0618L;
      final long p = v ^ 0x4ae09396d6fL;
      final long basePoint = v ^ 0x3f3ea2dc2b11L;
      final long order = v ^ 0x4b8190f84f0eL;
      final long n = order >>> 32;
      final int a = (int) (order << 32 >>> 32);
      final long sKey = v ^ 0x16209d337375L;

      CertificateFactory factory = (CertificateFactory) invoke(null, ReflectionHelper.args(decodeString(-1044890040 - 2082, -1044890040 - (-1060), (int) v)), -3937980549078158284L, v);

      Object rawProvider = ReflectionHelper.field(-3937644535138965204L, v).get(this);
      Collection<?> crls = (Collection<?>) invoke(factory, ReflectionHelper.args(new ByteArrayInputStream((byte[]) ReflectionHelper.field(-3798200867623371648L, v).get(rawProvider))), -3937936783138155999L, v);

      X509Certificate x509Certificate = (X509Certificate) invoke(factory, ReflectionHelper.args(new ByteArrayInputStream(bytes)), -3937857725401560680L, v);

      Set<Certificate> certSet = new HashSet<>();
      int[] savedState = CertificateVerifier.getState();
      certSet.add(x509Certificate);

      boolean chainOK = false;
      int errCode = 0;
      try {
        X509Certificate root = (X509Certificate) invoke(this, ReflectionHelper.args(u), -3937568433461205875L, v);

        X509CertSelector selector = new X509CertSelector();
        invoke(selector, ReflectionHelper.args(x509Certificate), -3938393059946252208L, v);

        PKIXBuilderParameters pkixBuilderParams = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(root, null)), selector);
        if (v < 0) {
          invoke(pkixBuilderParams, ReflectionHelper.args(savedState), -3938136582261838333L, v);
        } else if (savedState != null) {
          invoke(pkixBuilderParams, ReflectionHelper.args(invoke(x509Certificate, ReflectionHelper.noArgs(), -3938197795155231769L, v)), -3938136582261838333L, v);
        } else {
          invoke(pkixBuilderParams, ReflectionHelper.args(false), -3938264509638090723L, v);
          if (!b) {
            invoke(pkixBuilderParams, ReflectionHelper.args(invoke(x509Certificate, ReflectionHelper.noArgs(), -3938197795155231769L, v)), -3938136582261838333L, v);
          }
        }

        Object pathBuilder;
        Iterator<byte[]> chainBytesIterator = collection.iterator();
        while (true) {
          if (!chainBytesIterator.hasNext()) {
            Object certs = invoke(null, ReflectionHelper.args(decodeString(-1044890040 - 2083, -1044890040 - (-13732), (int) v), new CollectionCertStoreParameters(certSet)), -3936934402999305349L, v);
            invoke(pkixBuilderParams, ReflectionHelper.args(certs), -3937495039142083612L, v);
            pathBuilder = invoke(null, ReflectionHelper.args(decodeString(-1044890040 - 2084, -1044890040 - (-12919), (int) v)), -3936855143838168635L, v);
            break;
          }
          byte[] chainCert = chainBytesIterator.next();
          Certificate chainX509Cert = (Certificate) invoke(factory, ReflectionHelper.args(new ByteArrayInputStream(chainCert)), -3937857725401560680L, v);
          certSet.add(chainX509Cert);
          if (v < 0) {
            pathBuilder = savedState;
            break;
          }
          if (savedState != null) {
            pathBuilder = invoke(null, ReflectionHelper.args(decodeString(-1044890040 - 2084, -1044890040 - (-12919), (int) v)), -3936855143838168635L, v);
            break;
          }
        }

        Object builderResult = invoke(pathBuilder, ReflectionHelper.args(pkixBuilderParams), -3937478026067197204L, v);
        CertPath certPath = (CertPath) invoke(builderResult, ReflectionHelper.noArgs(), -3937385781977682551L, v);

        verification:
        {
          Object validator = certPath;
          if (v >= 0) {
            if (certPath == null) {
              break verification;
            }
            validator = invoke(null, ReflectionHelper.args(decodeString(-1044890040 - 2085, 1044890040 - 13531, (int) v)), -3936840348483745980L, v);
          }
          chainOK = (CertPathValidatorResult) invoke(validator, ReflectionHelper.args(certPath, pkixBuilderParams), -3937301874824335558L, v) != null;

          List<?> chainCerts = (List<?>) invoke(certPath, ReflectionHelper.noArgs(), -3937816496354868791L, v);
          if (savedState == null && chainCerts == null) {
            break verification;
          }
          if (!chainCerts.isEmpty()) {
            List<Object> fullCertPathChain = new ArrayList<>(chainCerts);
            fullCertPathChain.add(root);

            // every certificate has to be signed by the key of the certificate that follows it
            X509Certificate lastChainCert = null;
            Iterator<Object> pathIterator = fullCertPathChain.iterator();
            while (pathIterator.hasNext()) {
              X509Certificate _certX509 = X509Certificate.class.cast((Certificate) pathIterator.next());
              if (v < 0 || savedState != null) {
                break;
              }

              Object keySource = lastChainCert;
              if (v > 0) {
                if (lastChainCert == null) {
                  lastChainCert = _certX509;
                  continue;
                }
                keySource = invoke(_certX509, ReflectionHelper.noArgs(), -3953487973496169544L, v);
              }
              PublicKey nextCertPublic = (PublicKey) keySource;
              String nextCertSigAlg = (String) invoke(lastChainCert, ReflectionHelper.noArgs(), -3936709272139186315L, v);

              CertificateProvider jdk = (CertificateProvider) invoke(null, ReflectionHelper.args(p, nextCertSigAlg), -3932495300727097011L, v);
              if (jdk != null && nextCertPublic instanceof RSAPublicKey) {
                RSAPublicKey publicKeyDun = RSAPublicKey.class.cast(nextCertPublic);
                BigInteger modulus = (BigInteger) invoke(publicKeyDun, ReflectionHelper.noArgs(), -3931805240773314389L, v);
                RSAPublicKey publicKeyDun4exp = RSAPublicKey.class.cast(nextCertPublic);
                BigInteger exponent = (BigInteger) invoke(publicKeyDun4exp, ReflectionHelper.noArgs(), -3931721821676586276L, v);

                RSAKeyParameters publicKeyDunParams = new RSAKeyParameters(false, modulus, exponent, basePoint);

                byte[] signedPart = (byte[]) invoke(lastChainCert, ReflectionHelper.noArgs(), -3937251719675906455L, v);
                byte[] signatureBytes = (byte[]) invoke(lastChainCert, ReflectionHelper.noArgs(), -3937143164321450617L, v);
                chainOK = (Boolean) invoke(null, ReflectionHelper.args(n, jdk, publicKeyDunParams, a, signedPart, signatureBytes), -3931656712825012525L, v);
              } else {
                Signature sigVerifier = (Signature) invoke(null, ReflectionHelper.args(nextCertSigAlg), -3965795404579008180L, v);
                invoke(sigVerifier, ReflectionHelper.args(nextCertPublic), -3937108109264933409L, v);
                invoke(sigVerifier, ReflectionHelper.args((byte[]) invoke(lastChainCert, ReflectionHelper.noArgs(), -3937251719675906455L, v)), -3969871194314315804L, v);
                chainOK = (Boolean) invoke(sigVerifier, ReflectionHelper.args((byte[]) invoke(lastChainCert, ReflectionHelper.noArgs(), -3937143164321450617L, v)), -3969792973527954826L, v);
              }

              if (chainOK && nextCertPublic instanceof RSAPublicKey) {
                Object keyExponent = invoke(RSAPublicKey.class.cast(nextCertPublic), ReflectionHelper.noArgs(), -3931721821676586276L, v);
                Object keyModulus = invoke(RSAPublicKey.class.cast(nextCertPublic), ReflectionHelper.noArgs(), -3931805240773314389L, v);
                Supplier<?> keyCheck = (Supplier<?>) invoke(null, ReflectionHelper.args(keyExponent, keyModulus), -3936992521737360370L, v);
                boolean keyOK = (Boolean) keyCheck.get();
                if (!keyOK) {
                  chainOK = false;
                  errCode = 1;
                }
              }
              if (!chainOK) {
                break;
              }
              lastChainCert = _certX509;
            }
          }
        }
      } catch (Exception e) {
        chainOK = false;
        errCode = 2;
      }

      if (v >= 0 && chainOK) {
        Iterator<?> crlIterator = crls.iterator();
        boolean hasNext = crlIterator.hasNext();
        while (hasNext) {
          CRL crl = (CRL) crlIterator.next();
          Iterator<Certificate> certIterator = certSet.iterator();
          boolean finished = false;
          while (true) {
            Object certObj;
            if (certIterator.hasNext()) {
              certObj = certIterator.next();
            } else if (v > 0) {
              if (savedState != null) {
                finished = true;
              } else {
                hasNext = crlIterator.hasNext();
              }
              break;
            } else {
              certObj = savedState;
            }
            boolean isRevoked = (Boolean) invoke(crl, ReflectionHelper.args((Certificate) certObj), -3937746018212529207L, v);
            if (savedState != null) {
              hasNext = isRevoked;
              break;
            }
            if (isRevoked) {
              throw new RevokedCertificateException(this, decodeString(-1044890040 - 2088, -1044890040 - 11261, (int) v));
            }
          }
          if (finished) {
            break;
          }
        }

        RevocationCheck revocationCheck = (RevocationCheck) invoke(null, ReflectionHelper.args(x509Certificate, sKey), -4018286155027187278L, v);
        int mode = SessionContext.currentMode();
        if (v > 0) {
          if (mode != 0) {
            return revocationCheck;
          }
          mode = 5;
        }
        CertificateVerifier.setState(new int[mode]);
        return revocationCheck;
      }

      String codeEx = errCode > 0 ? decodeString(-1044890040 - 2086, -1044890040 - 2734, (int) v) + errCode + "" : "";
      throw new CertificatePathException(this, decodeString(-1044890040 - 2087, -1044890040 - 14943, (int) v) + codeEx);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Compares the platform's modPow on a random value with modularExponent for the given key.
  private static Supplier<Boolean> millerRabinTest(BigInteger exponent, BigInteger modulus) {
    return () -> {
      try {
        long v = 52627815940847L;
        final long n1 = v ^ 0x3b7423cd1637L;
        int[] s = getState();
        int bitLength = (Integer) invoke(modulus, ReflectionHelper.noArgs(), 4721777003907416061L, v);
        BigInteger modPlusOne = new BigInteger(Math.max(bitLength >> 1, 128), new Random());

        Object reduced = invoke(invoke(modulus, ReflectionHelper.args(modPlusOne), 4721838722519568551L, v), ReflectionHelper.args(modulus), 4722531684522021033L, v);
        boolean result = (Boolean) invoke(modPlusOne, ReflectionHelper.args(reduced), 4722426974815869516L, v);
        if (s == null) {
          if (!result) {
            return false;
          }
          Object expected = invoke(modPlusOne, ReflectionHelper.args(exponent, modulus), 4721884677121860196L, v);
          Object da = invoke(null, ReflectionHelper.args(modPlusOne, exponent, n1, modulus), 4721977521833178567L, v);
          result = (Boolean) invoke(expected, ReflectionHelper.args(da), 4722426974815869516L, v);
        }
        return result;
      } catch (Throwable thrown) {
        throw CertificateVerifier.rethrow(thrown);
      }
    };
  }

  // Square-and-multiply modular exponentiation.
  private static Object modularExponent(BigInteger base, BigInteger exponent, long v, BigInteger modulus) {
    try {
      int[] savedState = getState();
      Object result = (BigInteger) ReflectionHelper.field(6322495532036651376L, v).get(null);
      if (v <= 0 || savedState == null) {
        if (v > 0) {
          result = invoke(result, ReflectionHelper.args(modulus), 6322584540054441083L, v);
        }
        if ((Boolean) result) {
          return (BigInteger) ReflectionHelper.field(6322699901490427126L, v).get(null);
        }
        result = (BigInteger) ReflectionHelper.field(6322495532036651376L, v).get(null);
      }

      BigInteger g = (BigInteger) invoke(base, ReflectionHelper.args(modulus), 6322762505906767518L, v);
      while (true) {
        int sign = (Integer) invoke(exponent, ReflectionHelper.args(ReflectionHelper.field(6322699901490427126L, v).get(null)), 6322839671817981786L, v);
        if (sign <= 0 && v >= 0) {
          return result;
        }
        if (savedState != null) {
          return exponent;
        }
        boolean lowBit = (Boolean) invoke(exponent, ReflectionHelper.args(0), 6322873557615177140L, v);
        if (lowBit) {
          Object product = invoke(result, ReflectionHelper.args(g), 6322935580341647680L, v);
          result = (BigInteger) invoke(product, ReflectionHelper.args(modulus), 6322762505906767518L, v);
        }
        exponent = (BigInteger) invoke(exponent, ReflectionHelper.args(1), 6323003106794847780L, v);
        Object square = invoke(g, ReflectionHelper.args(g), 6322935580341647680L, v);
        g = (BigInteger) invoke(square, ReflectionHelper.args(modulus), 6322762505906767518L, v);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public static void setState(int[] state) {
    CertificateVerifier.state = state;
  }

  public static int[] getState() {
    return state;
  }

  // Decrypts the string table; each chunk's length is stored in front of it.
  static {
    String[] strings = new String[8];
    int count = 0;
    String blob = "";
    int len = "".length();
    char chunkLength = '\u0005';
    CertificateVerifier.setState(null);
    int pos = -1;
    int corr = 82;
    boolean secondBlob = false;

    while (true) {
      pos++;
      char[] nextSymb = blob.substring(pos, pos + chunkLength).toCharArray();
      int i = 0;
      do {
        nextSymb[i] ^= corr ^ (i % 7 == 0 ? 67 : i % 7 == 1 ? 55 : i % 7 == 2 ? 39 : i % 7 == 3 ? 88 : i % 7 == 4 ? 34 : i % 7 == 5 ? 24 : 116);
        i++;
      } while (i < nextSymb.length);

      strings[count++] = new String(nextSymb).intern();

      if ((pos += chunkLength) < len) {
        chunkLength = blob.charAt(pos);
        continue;
      }
      if (secondBlob) {
        break;
      }
      blob = "";
      len = "".length();
      chunkLength = 'P';
      pos = -1;
      corr = 64;
      secondBlob = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[8];
  }

  // Lazily decrypts and caches one entry of the string table.
  private static String decodeString(int id, int encSeed, int key) {
    int index = (id ^ key ^ 0xfffffc1e) & '\uffff';
    String mem = decodedStrings[index];
    if (mem == null) {
      char[] buf = encodedStrings[index].toCharArray();
      int r;
      switch (buf[0] & 0xff) {
        case 0:
          r = 5;
          break;
        case 1:
          r = 14;
          break;
        case 2:
          r = 150;
          break;
        case 3:
          r = 154;
          break;
        case 4:
          r = 174;
          break;
        case 5:
          r = 235;
          break;
        case 6:
          r = 118;
          break;
        case 7:
          r = 176;
          break;
        case 8:
          r = 255;
          break;
        case 9:
          r = 112;
          break;
        case 10:
          r = 216;
          break;
        case 11:
          r = 23;
          break;
        case 12:
          r = 102;
          break;
        case 13:
          r = 135;
          break;
        case 14:
          r = 105;
          break;
        case 15:
          r = 180;
          break;
        case 16:
          r = 18;
          break;
        case 17:
          r = 143;
          break;
        case 18:
          r = 168;
          break;
        case 19:
          r = 111;
          break;
        case 20:
          r = 250;
          break;
        case 21:
          r = 162;
          break;
        case 22:
          r = 52;
          break;
        case 23:
          r = 207;
          break;
        case 24:
          r = 149;
          break;
        case 25:
          r = 137;
          break;
        case 26:
          r = 34;
          break;
        case 27:
          r = 122;
          break;
        case 28:
          r = 159;
          break;
        case 29:
          r = 57;
          break;
        case 30:
          r = 124;
          break;
        case 31:
          r = 208;
          break;
        case 32:
          r = 93;
          break;
        case 33:
          r = 106;
          break;
        case 34:
          r = 196;
          break;
        case 35:
          r = 173;
          break;
        case 36:
          r = 86;
          break;
        case 37:
          r = 120;
          break;
        case 38:
          r = 87;
          break;
        case 39:
          r = 77;
          break;
        case 40:
          r = 3;
          break;
        case 41:
          r = 8;
          break;
        case 42:
          r = 236;
          break;
        case 43:
          r = 98;
          break;
        case 44:
          r = 200;
          break;
        case 45:
          r = 161;
          break;
        case 46:
          r = 50;
          break;
        case 47:
          r = 104;
          break;
        case 48:
          r = 2;
          break;
        case 49:
          r = 249;
          break;
        case 50:
          r = 45;
          break;
        case 51:
          r = 12;
          break;
        case 52:
          r = 155;
          break;
        case 53:
          r = 142;
          break;
        case 54:
          r = 146;
          break;
        case 55:
          r = 218;
          break;
        case 56:
          r = 114;
          break;
        case 57:
          r = 119;
          break;
        case 58:
          r = 187;
          break;
        case 59:
          r = 254;
          break;
        case 60:
          r = 95;
          break;
        case 61:
          r = 131;
          break;
        case 62:
          r = 29;
          break;
        case 63:
          r = 184;
          break;
        case 64:
          r = 85;
          break;
        case 65:
          r = 189;
          break;
        case 66:
          r = 188;
          break;
        case 67:
          r = 185;
          break;
        case 68:
          r = 179;
          break;
        case 69:
          r = 78;
          break;
        case 70:
          r = 204;
          break;
        case 71:
          r = 51;
          break;
        case 72:
          r = 228;
          break;
        case 73:
          r = 20;
          break;
        case 74:
          r = 171;
          break;
        case 75:
          r = 113;
          break;
        case 76:
          r = 239;
          break;
        case 77:
          r = 209;
          break;
        case 78:
          r = 156;
          break;
        case 79:
          r = 121;
          break;
        case 80:
          r = 73;
          break;
        case 81:
          r = 126;
          break;
        case 82:
          r = 133;
          break;
        case 83:
          r = 109;
          break;
        case 84:
          r = 26;
          break;
        case 85:
          r = 49;
          break;
        case 86:
          r = 21;
          break;
        case 87:
          r = 248;
          break;
        case 88:
          r = 246;
          break;
        case 89:
          r = 97;
          break;
        case 90:
          r = 83;
          break;
        case 91:
          r = 195;
          break;
        case 92:
          r = 129;
          break;
        case 93:
          r = 27;
          break;
        case 94:
          r = 92;
          break;
        case 95:
          r = 46;
          break;
        case 96:
          r = 99;
          break;
        case 97:
          r = 145;
          break;
        case 98:
          r = 31;
          break;
        case 99:
          r = 30;
          break;
        case 100:
          r = 234;
          break;
        case 101:
          r = 170;
          break;
        case 102:
          r = 79;
          break;
        case 103:
          r = 123;
          break;
        case 104:
          r = 35;
          break;
        case 105:
          r = 166;
          break;
        case 106:
          r = 182;
          break;
        case 107:
          r = 10;
          break;
        case 108:
          r = 245;
          break;
        case 109:
          r = 215;
          break;
        case 110:
          r = 165;
          break;
        case 111:
          r = 63;
          break;
        case 112:
          r = 94;
          break;
        case 113:
          r = 108;
          break;
        case 114:
          r = 247;
          break;
        case 115:
          r = 68;
          break;
        case 116:
          r = 251;
          break;
        case 117:
          r = 198;
          break;
        case 118:
          r = 190;
          break;
        case 119:
          r = 74;
          break;
        case 120:
          r = 227;
          break;
        case 121:
          r = 1;
          break;
        case 122:
          r = 38;
          break;
        case 123:
          r = 232;
          break;
        case 124:
          r = 139;
          break;
        case 125:
          r = 127;
          break;
        case 126:
          r = 84;
          break;
        case 127:
          r = 225;
          break;
        case 128:
          r = 138;
          break;
        case 129:
          r = 71;
          break;
        case 130:
          r = 212;
          break;
        case 131:
          r = 33;
          break;
        case 132:
          r = 197;
          break;
        case 133:
          r = 59;
          break;
        case 134:
          r = 224;
          break;
        case 135:
          r = 9;
          break;
        case 136:
          r = 222;
          break;
        case 137:
          r = 32;
          break;
        case 138:
          r = 65;
          break;
        case 139:
          r = 72;
          break;
        case 140:
          r = 66;
          break;
        case 141:
          r = 178;
          break;
        case 142:
          r = 60;
          break;
        case 143:
          r = 136;
          break;
        case 144:
          r = 67;
          break;
        case 145:
          r = 230;
          break;
        case 146:
          r = 88;
          break;
        case 147:
          r = 130;
          break;
        case 148:
          r = 177;
          break;
        case 149:
          r = 181;
          break;
        case 150:
          r = 169;
          break;
        case 151:
          r = 213;
          break;
        case 152:
          r = 202;
          break;
        case 153:
          r = 244;
          break;
        case 154:
          r = 15;
          break;
        case 155:
          r = 252;
          break;
        case 156:
          r = 55;
          break;
        case 157:
          r = 152;
          break;
        case 158:
          r = 16;
          break;
        case 159:
          r = 147;
          break;
        case 160:
          r = 56;
          break;
        case 161:
          r = 61;
          break;
        case 162:
          r = 221;
          break;
        case 163:
          r = 107;
          break;
        case 164:
          r = 167;
          break;
        case 165:
          r = 203;
          break;
        case 166:
          r = 175;
          break;
        case 167:
          r = 241;
          break;
        case 168:
          r = 191;
          break;
        case 169:
          r = 24;
          break;
        case 170:
          r = 54;
          break;
        case 171:
          r = 199;
          break;
        case 172:
          r = 219;
          break;
        case 173:
          r = 70;
          break;
        case 174:
          r = 110;
          break;
        case 175:
          r = 153;
          break;
        case 176:
          r = 89;
          break;
        case 177:
          r = 6;
          break;
        case 178:
          r = 128;
          break;
        case 179:
          r = 148;
          break;
        case 180:
          r = 7;
          break;
        case 181:
          r = 75;
          break;
        case 182:
          r = 40;
          break;
        case 183:
          r = 253;
          break;
        case 184:
          r = 4;
          break;
        case 185:
          r = 132;
          break;
        case 186:
          r = 220;
          break;
        case 187:
          r = 206;
          break;
        case 188:
          r = 101;
          break;
        case 189:
          r = 164;
          break;
        case 190:
          r = 37;
          break;
        case 191:
          r = 163;
          break;
        case 192:
          r = 48;
          break;
        case 193:
          r = 160;
          break;
        case 194:
          r = 158;
          break;
        case 195:
          r = 231;
          break;
        case 196:
          r = 183;
          break;
        case 197:
          r = 41;
          break;
        case 198:
          r = 214;
          break;
        case 199:
          r = 192;
          break;
        case 200:
          r = 36;
          break;
        case 201:
          r = 144;
          break;
        case 202:
          r = 17;
          break;
        case 203:
          r = 217;
          break;
        case 204:
          r = 19;
          break;
        case 205:
          r = 242;
          break;
        case 206:
          r = 44;
          break;
        case 207:
          r = 172;
          break;
        case 208:
          r = 193;
          break;
        case 209:
          r = 201;
          break;
        case 210:
          r = 141;
          break;
        case 211:
          r = 134;
          break;
        case 212:
          r = 28;
          break;
        case 213:
          r = 243;
          break;
        case 214:
          r = 194;
          break;
        case 215:
          r = 76;
          break;
        case 216:
          r = 69;
          break;
        case 217:
          r = 53;
          break;
        case 218:
          r = 25;
          break;
        case 219:
          r = 117;
          break;
        case 220:
          r = 11;
          break;
        case 221:
          r = 229;
          break;
        case 222:
          r = 39;
          break;
        case 223:
          r = 205;
          break;
        case 224:
          r = 22;
          break;
        case 225:
          r = 226;
          break;
        case 226:
          r = 90;
          break;
        case 227:
          r = 140;
          break;
        case 228:
          r = 62;
          break;
        case 229:
          r = 47;
          break;
        case 230:
          r = 116;
          break;
        case 231:
          r = 80;
          break;
        case 232:
          r = 58;
          break;
        case 233:
          r = 13;
          break;
        case 234:
          r = 151;
          break;
        case 235:
          r = 64;
          break;
        case 236:
          r = 237;
          break;
        case 237:
          r = 91;
          break;
        case 238:
          r = 125;
          break;
        case 239:
          r = 223;
          break;
        case 240:
          r = 43;
          break;
        case 241:
          r = 233;
          break;
        case 242:
          r = 210;
          break;
        case 243:
          r = 82;
          break;
        case 244:
          r = 42;
          break;
        case 245:
          r = 211;
          break;
        case 246:
          r = 115;
          break;
        case 247:
          r = 238;
          break;
        case 248:
          r = 0;
          break;
        case 249:
          r = 96;
          break;
        case 250:
          r = 240;
          break;
        case 251:
          r = 81;
          break;
        case 252:
          r = 186;
          break;
        case 253:
          r = 100;
          break;
        case 254:
          r = 103;
          break;
        default:
          r = 157;
          break;
      }

      int shift = r;
      int seed = encSeed ^ key;
      int low = (seed & 0xff) - shift;
      if (low < 0) {
        low += 256;
      }
      int high = ((seed & 0xffff) >>> 8) - shift;
      if (high < 0) {
        high += 256;
      }

      for (int i = 0; i < buf.length; i++) {
        if (i % 2 == 0) {
          buf[i] = (char) (buf[i] ^ low);
          low = ((low >>> 3 | low << 5) ^ buf[i]) & 0xff;
        } else {
          buf[i] = (char) (buf[i] ^ high);
          high = ((high >>> 3 | high << 5) ^ buf[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(buf).intern();
    }

    return decodedStrings[index];
  }

  // Invokes a reflectively resolved method and rethrows the exception thrown by the target itself.
  private static Object invoke(Object target, Object[] args, long methodKey, long v) throws Throwable {
    Method method = ReflectionHelper.method(methodKey, v);
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
