/*
 * Registers a JCA provider named "AndroidKeyStore" whose key store and AES key generator share one
 * in-memory map from alias to key. install adds it only when no provider of that name exists yet.
 * Keys made by AesGenerator are stored under the alias in their KeyGenParameterSpec, and Store
 * then serves them by alias; nothing is written anywhere, so keys last only as long as the
 * process.
 */
package com.elviren.andtwogo

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device's "AndroidKeyStore" for the host: an in-memory key store with its AES key
 * generator, which the encrypted preferences (MasterKey, Tink) need and Robolectric lacks.
 */
object HostKeyStore {
    /**
     * Synchronized because every Store and AesGenerator instance reads and writes this one map.
     */
    private val keys = Collections.synchronizedMap(HashMap<String, Key>())

    fun install() {
        if (Security.getProvider("AndroidKeyStore") != null) return
        Security.addProvider(object : Provider("AndroidKeyStore", 1.0, "Host key store") {
            init {
                // Each entry maps a service type and algorithm to the class name the JCA
                // instantiates by reflection, so both classes need public no-argument
                // constructors.
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", AesGenerator::class.java.name)
            }
        })
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        /**
         * There are no certificates: chain and certificate lookups return null, and certificate
         * entries are dropped.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * The date returned is the time of this call, not when the key was stored.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
            keys[alias] = SecretKeySpec(key, "AES")
        }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = Unit
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // The cast requires a KeyGenParameterSpec; any other spec type throws
            // ClassCastException.
            spec = params as KeyGenParameterSpec
            random?.let { this.random = it }
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit

        override fun engineGenerateKey(): SecretKey {
            // An unset or non-positive key size means 256 bits, i.e. 32 random bytes; a 128-bit
            // spec gives 16.
            val bits = spec?.keySize?.takeIf { it > 0 } ?: 256
            val key = SecretKeySpec(ByteArray(bits / 8).also { random.nextBytes(it) }, "AES")
            // Without an init spec the key is returned but stored under no alias.
            spec?.let { keys[it.keystoreAlias] = key }
            return key
        }
    }
}
