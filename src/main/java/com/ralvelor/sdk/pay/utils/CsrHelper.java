/*
 * Builds a PKCS#10 certificate signing request for an RSA key pair and returns it PEM-encoded. The
 * subject is a single CN taken from email. The request is signed with SHA256withRSA using the
 * pair's private key through the SpongyCastle lightweight API. It asks for a critical
 * basic-constraints extension that marks the subject as a CA.
 */
package com.ralvelor.sdk.pay.utils;

import com.ralvelor.sdk.common.logger.Logger;

import java.io.IOException;
import java.io.StringWriter;
import java.security.KeyPair;

import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.BasicConstraints;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.ExtensionsGenerator;
import org.spongycastle.crypto.params.AsymmetricKeyParameter;
import org.spongycastle.crypto.util.PrivateKeyFactory;
import org.spongycastle.openssl.jcajce.JcaPEMWriter;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.spongycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.bc.BcRSAContentSignerBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;
import org.spongycastle.pkcs.PKCS10CertificationRequestBuilder;
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

public class CsrHelper {

    private static Logger logger = Logger.getNewLogger(CsrHelper.class.getName());

    /**
     * Generates a PEM encoded CSR from the provided details
     */
    public static String generateCSR(KeyPair keyPair, String email)
            throws IOException, OperatorCreationException {

        // email must not hold characters that X500Name treats as separators, such as commas, or
        // the subject splits into several attributes.
        String principal = "CN=" + email;

        // The private key is re-read from its encoded form, so it must expose an encoding and be
        // an RSA key for the RSA signer built next.
        AsymmetricKeyParameter keyParameter = PrivateKeyFactory.createKey(keyPair.getPrivate().getEncoded());
        AlgorithmIdentifier sigAlgId = new DefaultSignatureAlgorithmIdentifierFinder().find("SHA256WithRSA");
        AlgorithmIdentifier digAlgId = new DefaultDigestAlgorithmIdentifierFinder().find("SHA-256");
        ContentSigner signGen = new BcRSAContentSignerBuilder(sigAlgId, digAlgId).build(keyParameter);

        PKCS10CertificationRequestBuilder p10Builder = new JcaPKCS10CertificationRequestBuilder(
                new X500Name(principal), keyPair.getPublic());


        ExtensionsGenerator extensionsGenerator = new ExtensionsGenerator();

        // BasicConstraints(true) sets the CA flag, and the true argument before it marks the
        // extension critical.
        extensionsGenerator.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));

        // A PKCS#10 request carries requested extensions as the extensionRequest attribute.
        p10Builder.addAttribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, extensionsGenerator.generate());

        PKCS10CertificationRequest csr = p10Builder.build(signGen);

        StringWriter writer = new StringWriter();
        JcaPEMWriter jcaPEMWriter = new JcaPEMWriter(writer);
        jcaPEMWriter.writeObject(csr);
        // Closing the PEM writer flushes its buffered output into the StringWriter. Reading the
        // string earlier could return partial text.
        jcaPEMWriter.close();
        logger.debug("writer.toString() " + writer.toString());
        return writer.toString();

    }

}
