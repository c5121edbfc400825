/*
 * Holds one random 128-bit AES key and one random 16-byte IV, both created when an instance is
 * built, and uses them for AES in CBC mode with PKCS5 padding. encrypt and decrypt re-initialise
 * the same Cipher on every call with whatever key and IV the instance holds at that moment. Data
 * encrypted by one instance can therefore be decrypted by it, or by another instance whose key and
 * IV were set to the same values through the setters. A single static SecureRandom feeds key
 * generation, IV bytes and encryption initialisation.
 */
package com.ralvelor.sdk.common.security;

import com.ralvelor.sdk.common.logger.Logger;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class AESKeyGenerator {

    /**
     * Key length in bits passed to KeyGenerator.init; 128 bits gives a 16-byte AES key.
     */
    private static final int KEY_SIZE = 128;

    /**
     * IV length in bytes; CBC needs an IV exactly one AES block long, which is 16 bytes.
     */
    public static final int IV_SEED_LENGTH = 16;

    public static final int KEY_SEED_LENGTH = 32;

    private static final String ALORITHM_TYPE = "AES";

    /**
     * Padding always adds 1 to 16 bytes, so ciphertext length is the input length rounded up to
     * the next multiple of 16; for example 20 bytes become 32, and 16 bytes also become 32.
     */
    private static final String AES_INSTANCE_PADDING = "AES/CBC/PKCS5PADDING";

    /**
     * Created once in the static block and shared by every instance, so no instance builds its own
     * SecureRandom.
     */
    private static final SecureRandom secureRandom;

    private IvParameterSpec ivParameterSpec;

    private Cipher cipher;

    private SecretKey secretKey;

    private static Logger logger = Logger.getNewLogger(AESKeyGenerator.class.getName());

    static {
        secureRandom = new SecureRandom();
    }

    /**
     * Constructor
     *
	 * @throws NoSuchAlgorithmException If key algorithm is not supported
	 * @throws NoSuchPaddingException   If padding algorithm is not supported
	 */
	public AESKeyGenerator() throws NoSuchAlgorithmException, NoSuchPaddingException {
		// The Cipher is looked up first, so an unsupported transformation throws before any key
		// material is produced; generateIV and generateKEY assign their fields themselves as well
		// as returning them.
		long startTime = System.currentTimeMillis();

        //getting the cypher init
        cipher = Cipher.getInstance(AES_INSTANCE_PADDING);

        //setting the iv param spec each time
        ivParameterSpec = generateIV();

        //setting secure key each time
        secretKey = generateKEY();

		logger.debug("Time Taken to construct AESKeyGenerator in (ms) - " + (System.currentTimeMillis() - startTime));
    }

    /**
     * Encrypt the provided code
     *
	 * @param input the data to be encrypted
	 * @return encrypted data
	 * @throws InvalidKeyException                If secret key is broken
	 * @throws InvalidAlgorithmParameterException If algorithm paramter is not valid
	 * @throws IllegalBlockSizeException          If length of data provided to a block cipher is incorrect
	 * @throws BadPaddingException                if a given padding mechanism is requested from a Cipher object, 
	 * 											  but this type of padding scheme cannot be depending upon the contents of the input data
	 */
	public byte[] encrypt(final byte[] input) throws InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		long startTime = System.currentTimeMillis();

        // Re-initialising resets the shared Cipher, which a previous decrypt call may have left in
        // decrypt mode, and picks up any key or IV replaced through the setters.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec, secureRandom);
        // doFinal handles the whole input in one step and appends the padding; an empty input
        // yields one 16-byte block.
        final byte[] cipherText = cipher.doFinal(input);

		logger.debug("Time Taken to generate encrypt in (ms) - " + (System.currentTimeMillis() - startTime));
        return cipherText;
    }

	/**
	 * Decrypt the provided code
	 *
	 * @param cipherText the data to be decrypted
	 * @return decrypted data
	 * @throws InvalidKeyException                If secret key is broken
	 * @throws InvalidAlgorithmParameterException If algorithm paramter is not valid
	 * @throws IllegalBlockSizeException          If length of data provided to a block cipher is incorrect
	 * @throws BadPaddingException                if a given padding mechanism is requested from a Cipher object, 
	 * 											  but this type of padding scheme cannot be depending upon the contents of the input data
	 */
	public byte[] decrypt(final byte[] cipherText) throws InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		long startTime = System.currentTimeMillis();

		// The key and IV must be the ones used for encryption; a wrong key usually shows up as a
		// BadPaddingException from doFinal.
		cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
		// The input length must be a non-zero multiple of 16, otherwise doFinal throws
		// IllegalBlockSizeException.
		final byte[] plainText = cipher.doFinal(cipherText);

		logger.debug("Time Taken to generate decrypt in (ms) - " + (System.currentTimeMillis() - startTime));
		return plainText;
	}

	/**
	 * Generate the IV Parameter spec
	 *
	 * @return IV Parameter spec
	 */
	private IvParameterSpec generateIV() {
		long startTime = System.currentTimeMillis();

        final byte[] initVector = new byte[IV_SEED_LENGTH];
        // Fills all 16 bytes of the array with random data.
        secureRandom.nextBytes(initVector);
        ivParameterSpec = new IvParameterSpec(initVector);

		logger.debug("Time Taken to generate IvParameterSpec in (ms) - "
				+ (System.currentTimeMillis() - startTime));
		return ivParameterSpec;
	}

	/**
	 * Generate the Secret Key
	 *
	 * @return Scret Key
	 * @throws NoSuchAlgorithmException If secret key algorithm is not supported
	 */
	private SecretKey generateKEY() throws NoSuchAlgorithmException {
		long startTime = System.currentTimeMillis();

        final KeyGenerator keyGen = KeyGenerator.getInstance(ALORITHM_TYPE);
        // The shared SecureRandom supplies the key bytes.
        keyGen.init(KEY_SIZE, secureRandom);
        secretKey = keyGen.generateKey();

		logger.debug("Time Taken to generate Key in (ms) - " + (System.currentTimeMillis() - startTime));
		return secretKey;
	}

    public IvParameterSpec getIvParameterSpec() {
        return ivParameterSpec;
    }

    /**
     * The new IV is used by every later encrypt and decrypt call on this instance.
     */
    public void setIvParameterSpec(IvParameterSpec ivParameterSpec) {
        this.ivParameterSpec = ivParameterSpec;
    }

    public SecretKey getSecretKey() {
        return secretKey;
    }

    /**
     * The new key is used by every later encrypt and decrypt call on this instance.
     */
    public void setSecretKey(SecretKey secretKey) {
        this.secretKey = secretKey;
    }
}
