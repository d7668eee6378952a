/*
 * Registers, under the provider name "AndroidKeyStore", a KeyStore engine and an AES KeyGenerator
 * engine that share one static map from alias to key. A generator initialised with a
 * KeyGenParameterSpec takes that spec's alias. Each generateKey call makes a random AES key and
 * stores it under that alias, so a later KeyStore lookup of the alias returns that same key
 * object. Only key entries are kept: certificate queries answer null or false, and storing the
 * store or setting raw or certificate entries throws.
 */
package com.jallevio.client.framework.sp;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test stand-in for the device key store ("AndroidKeyStore"), which a JVM host lacks: AES keys made
 * for an alias are kept in memory under that alias.
 */
public final class InMemoryKeyStoreProvider extends Provider {
    /**
     * Static, so every provider, Store and Generator instance sees the same keys for the life of
     * the JVM, and entries from one test stay visible to the next unless removed.
     * ConcurrentHashMap rejects null keys, so a null alias throws NullPointerException.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public InMemoryKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests");
        // The JCA maps "Type.Algorithm" entries to class names and builds those classes by
        // reflection, so Store and Generator must stay public with a public no-argument
        // constructor.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        /**
         * There is nothing to read, since the keys already live in KEYS. KeyStore refuses other
         * calls until load has run, so load(null) must still reach this.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override
        public void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other spec type fails this cast with ClassCastException. Only the alias is read,
            // so the spec's key size and purposes do not shape the key.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        public void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("an alias is needed");
        }

        @Override
        public void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("an alias is needed");
        }

        @Override
        public SecretKey engineGenerateKey() {
            // 32 random bytes make a 256-bit AES key whatever size was asked for, and the put
            // replaces any earlier key under the alias.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            KEYS.put(alias, key);
            return key;
        }
    }
}
