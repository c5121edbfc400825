/*
 * Wraps one X.509 certificate, decoded from URL-safe Base64 when the object is built, and offers
 * operations based on it. It can RSA-encrypt data with OAEP padding under the certificate's public
 * key. It can hash that public key's encoding followed by caller data with SHA-256, and it can
 * take a SHA-1 fingerprint of the whole encoded certificate. The Cipher is created once and
 * re-initialised on each encryption call. Two helpers turn raw DER key bytes into RSA key objects
 * without using the certificate.
 */
package com.ralvelor.sdk.common.security;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AsymmetricCryptography {

	private static final String CRYPTO_ALGO_RSA = "RSA";

	private static final String SHA_256 = "SHA-256";

	/**
	 * OAEP limits how much data one call can take to the key length minus twice the hash length
	 * minus 2; with a 2048-bit (256-byte) key and SHA-256 (32 bytes), that is 256 - 64 - 2 = 190
	 * bytes.
	 */
	private static final String RSA_OAP_TRANSFORMATION = "RSA/ECB/OAEPWITHSHA-256ANDMGF1PADDING";
	
	private static final String SHA_1 = "SHA-1";

	/**
	 * Parsed once in the constructor; the encryption, digest and fingerprint methods all read it.
	 */
	private X509Certificate x509Certificate;
	
	private Cipher cipher;

	/**
	 * Constructor
	 *
	 * @param encodedCertificate URL-safe Base 64 Certificate
	 * @throws NoSuchAlgorithmException     if algorithm is not available
	 * @throws NoSuchProviderException      if provider name is not available
	 * @throws NoSuchPaddingException       if padding scheme is not available
	 * @throws CertificateException         if certificate cannot be generated
	 */
	public AsymmetricCryptography(final String encodedCertificate) throws NoSuchAlgorithmException,
			NoSuchProviderException, NoSuchPaddingException, CertificateException {

		// The Cipher is obtained before the certificate is parsed, so an unsupported
		// transformation is reported first.
		cipher = Cipher.getInstance(RSA_OAP_TRANSFORMATION);
		// URL_SAFE decoding expects '-' and '_' in place of '+' and '/'; bytes that do not form a
		// certificate make generateCertificate throw CertificateException.
		x509Certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(Base64.decode(encodedCertificate, Base64.URL_SAFE)));
	}

	/**
	 * Method to returns PrivateKey object for given key
	 *
	 * @param keyDataBytes The key data
	 * @return Private Key Object
	 * @throws NoSuchAlgorithmException while generating private key
	 * @throws InvalidKeySpecException  while generating private key
	 */
	public PrivateKey getPrivate(final byte[] keyDataBytes) throws NoSuchAlgorithmException, InvalidKeySpecException {
		// The bytes must be a DER-encoded PKCS#8 private key, not Base64 text; anything else gives
		// InvalidKeySpecException.
		final PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyDataBytes);
		return KeyFactory.getInstance(CRYPTO_ALGO_RSA).generatePrivate(keySpec);
	}

	/**
	 * Method to returns PubliKey object for given key
	 *
	 * @param keyDataBytes The key data
	 * @return Public Key Object
	 * @throws NoSuchAlgorithmException when the algorithm is not supported for generating public key
	 * @throws InvalidKeySpecException  while generating public key
	 */
	public PublicKey getPublic(final byte[] keyDataBytes) throws NoSuchAlgorithmException, InvalidKeySpecException {
		// Expects DER SubjectPublicKeyInfo, the same form PublicKey.getEncoded returns, so the
		// encoding of the certificate's key converts back into an equal key object.
		final X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyDataBytes);
		final KeyFactory keyFact = KeyFactory.getInstance(CRYPTO_ALGO_RSA);
		return keyFact.generatePublic(keySpec);
	}

	/**
	 * Encrypt the provided data using certificate
	 *
	 * @param inputBytes the data to be encrypted
	 * @return encrypted data
	 * @throws InvalidKeyException        If secret key is broken
	 * @throws IllegalBlockSizeException  if length of data provided to a block cipher is incorrect
	 * @throws BadPaddingException        if a given padding mechanism is requested from a Cipher object,
	 *                                    but this type of padding scheme cannot be depending upon the contents of the input data
	 */
	public byte[] getEncryptedBytes(final byte[] inputBytes) throws InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException {
		// OAEP is randomised, so two calls with the same input give different ciphertexts; input
		// over the size limit raises IllegalBlockSizeException.
		cipher.init(Cipher.ENCRYPT_MODE, x509Certificate.getPublicKey());
		return cipher.doFinal(inputBytes);
	}

	/**
	 * SHA-256 digest of the certificate's public key followed by the provided data;
	 * the key argument is not used
	 *
	 * @param input the data to be hashed
	 * @return digest bytes
	 * @throws NoSuchAlgorithmException if algorithm is not available
	 */
	public byte[] getEncryptedBytes(final byte[] input, final Key key) throws NoSuchAlgorithmException {
		final MessageDigest digest = MessageDigest.getInstance(SHA_256);
		// The encoded public key is fed in first, so the 32-byte result depends on both the
		// certificate's key and the input.
		digest.update(x509Certificate.getPublicKey().getEncoded());
		return digest.digest(input);
	}

	/**
	 * Method to get the fingerprint of certificate
	 *
	 * @return Fingerprint
	 * @throws NoSuchAlgorithmException if algorithm is not available
	 * @throws CertificateEncodingException if certificate is not valid
	 */
	public byte[] getFingerPrint() throws NoSuchAlgorithmException, CertificateEncodingException {
		// Delegates unchanged, so both fingerprint methods return the same 20 bytes.
		return getFingerPrintBytes();
	}

	/**
	 * Method to get the fingerprint of certificate in bytes
	 *
	 * @return Fingerprint
	 * @throws NoSuchAlgorithmException if algorithm is not available
	 * @throws CertificateEncodingException if certificate is not valid 
	 */
	public byte[] getFingerPrintBytes() throws NoSuchAlgorithmException, CertificateEncodingException {
		final MessageDigest digest = MessageDigest.getInstance(SHA_1);
		// Hashes the DER encoding of the whole certificate, so any change to the certificate
		// changes the fingerprint.
		digest.update(x509Certificate.getEncoded());
		return digest.digest();
	}
}
