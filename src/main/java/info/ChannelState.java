package info;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * Two codes and the algorithm identifier of a channel, kept in a map by SupportUtils.putEntry.
 */
public class ChannelState {

    public final int first;
    public final int second;
    public final ASN1ObjectIdentifier algorithm;

    public ChannelState(int first, int second, ASN1ObjectIdentifier algorithm) {
        this.first = first;
        this.second = second;
        this.algorithm = algorithm;
    }
}
