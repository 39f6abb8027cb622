/*
 * Derives a shared secret from this side's EC private key, the extra privateValue multiplier and a
 * peer public point, then hashes it with the given digest. The private key's domain parameters
 * must match the peer's. The peer point is multiplied by cofactor times privateValue times d (mod
 * n). The resulting affine x and y are written little-endian at 32 or 64 bytes each and digested.
 * Infinity is rejected both as the input point and as the product.
 */
package app.crypto;

import org.bouncycastle.crypto.Digest;

import java.math.BigInteger;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

public final class EcvkoAgreement {

    public final Digest digest;
    /**
     * Both fields are public and mutable; calculateAgreement reads them on every call, so they can
     * be replaced between agreements.
     */
    public ECPrivateKeyParameters keyParameters;
    public BigInteger privateValue;

    public EcvkoAgreement(Digest digest) {
        this.digest = digest;
    }

    /**
     * keyParameters and privateValue must be set before calling. publicKey must be
     * ECPublicKeyParameters, or the cast throws ClassCastException.
     */
    public final byte[] calculateAgreement(CipherParameters publicKey) {
        ECPrivateKeyParameters privateKey = this.keyParameters;
        ECDomainParameters privateDomainParameters = privateKey.getParameters();
        ECDomainParameters publicDomainParameters = ((ECPublicKeyParameters) publicKey).getParameters();

        if (!privateDomainParameters.equals(publicDomainParameters)) {
            throw new IllegalStateException("ECVKO public key has wrong domain parameters");
        }

        // Worked example: with cofactor h = 1, privateValue = 5, d = 7 and order n = 11, the
        // scalar is 35 mod 11 = 4.
        BigInteger scalar = privateDomainParameters.getH().multiply(this.privateValue).multiply(privateKey.getD()).mod(privateDomainParameters.getN());
        // importPoint re-expresses the peer's point on the private key's curve instance so the
        // multiplication happens on one curve object.
        ECPoint point = ECAlgorithms.importPoint(privateDomainParameters.getCurve(), ((ECPublicKeyParameters) publicKey).getQ());
        if (!point.isInfinity()) {
            point = point.multiply(scalar).normalize();
            if (point.isInfinity()) {
                throw new IllegalStateException("Infinity is not a valid agreement value for ECVKO");
            } else {
                ECAlgorithms.validatePoint(point);
                BigInteger x = point.getAffineXCoord().toBigInteger();
                BigInteger y = point.getAffineYCoord().toBigInteger();

                int size;
                // toByteArray adds a sign byte, so a coordinate of up to 256 bits yields at most
                // 33 bytes and selects 32-byte fields; anything longer selects 64.
                if (x.toByteArray().length > 33) {
                    size = 64;
                } else {
                    size = 32;
                }

                byte encoded[] = new byte[2 * size];
                byte[] xBytes = BigIntegers.asUnsignedByteArray(size, x);
                byte[] yBytes = BigIntegers.asUnsignedByteArray(size, y);
                int index = 0;

                // Both coordinates are written in reversed (little-endian) byte order
                while (index != size) {
                    encoded[index] = xBytes[size - index - 1];
                    ++index;
                }

                for (index = 0; index != size; ++index) {
                    encoded[size + index] = yBytes[size - index - 1];
                }

                // doFinal on a Bouncy Castle Digest resets it, so the shared digest is ready for
                // the next agreement once this returns.
                this.digest.update(encoded, 0, encoded.length);
                byte[] result = new byte[digest.getDigestSize()];
                digest.doFinal(result, 0);
                return result;
            }
        } else {
            throw new IllegalStateException("Infinity is not a valid public key for ECDHC");
        }
    }
}
