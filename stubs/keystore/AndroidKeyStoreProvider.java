// Stand-in for the device's Android Keystore: its KeyStore and AES KeyGenerator keep keys in memory.
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.*;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.*;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AndroidKeyStoreProvider extends Provider
{
	static final Map<String, Key> KEYS = new HashMap<>();

	public AndroidKeyStoreProvider()
	{
		super("AndroidKeyStore", "1.0", "In-memory Android Keystore");
		put("KeyStore.AndroidKeyStore", Store.class.getName());
		put("KeyGenerator.AES", Generator.class.getName());
	}

	public static class Store extends KeyStoreSpi
	{
		public Key engineGetKey(String alias, char[] password)
		{
			return KEYS.get(alias);
		}

		public boolean engineContainsAlias(String alias)
		{
			return KEYS.containsKey(alias);
		}

		public boolean engineIsKeyEntry(String alias)
		{
			return KEYS.containsKey(alias);
		}

		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
		{
			KEYS.put(alias, key);
		}

		public void engineDeleteEntry(String alias)
		{
			KEYS.remove(alias);
		}

		public Enumeration<String> engineAliases()
		{
			return Collections.enumeration(KEYS.keySet());
		}

		public int engineSize()
		{
			return KEYS.size();
		}

		public void engineLoad(InputStream stream, char[] password)
		{
		}

		// No certificates, nothing to store.
		public Certificate[] engineGetCertificateChain(String alias)
		{
			return null;
		}

		public Certificate engineGetCertificate(String alias)
		{
			return null;
		}

		public Date engineGetCreationDate(String alias)
		{
			return null;
		}

		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain)
		{
		}

		public void engineSetCertificateEntry(String alias, Certificate cert)
		{
		}

		public boolean engineIsCertificateEntry(String alias)
		{
			return false;
		}

		public String engineGetCertificateAlias(Certificate cert)
		{
			return null;
		}

		public void engineStore(OutputStream stream, char[] password)
		{
		}
	}

	public static class Generator extends KeyGeneratorSpi
	{
		private String alias;
		private int size;

		// KeyGenParameterSpec comes from the app's class loader: read it by name.
		protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException
		{
			try
			{
				alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
				size = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
			}
			catch (ReflectiveOperationException e)
			{
				throw new InvalidAlgorithmParameterException(e);
			}
		}

		/**
		 * Initialising without a spec does nothing in this stub, whereas the real Android Keystore
		 * generator refuses it.
		 */
		protected void engineInit(SecureRandom random)
		{
		}

		protected void engineInit(int keySize, SecureRandom random)
		{
		}

		protected SecretKey engineGenerateKey()
		{
			byte[] bytes = new byte[size / 8];
			new SecureRandom().nextBytes(bytes);
			// The key is a plain SecretKeySpec whose bytes can be read through getEncoded, unlike
			// a real Android Keystore key, which does not expose its material.
			SecretKey key = new SecretKeySpec(bytes, "AES");
			KEYS.put(alias, key);
			return key;
		}
	}
}
