/*
 * Serves several unrelated roles through the two untyped fields data and table, whose contents
 * depend on the constructor and the first method used. As a message pool (no-argument
 * constructor), data is a per-type array of free-list heads and table holds the matching counts;
 * obtain and recycle share them under the type's lock. As a hash-key multiplier, setKey fills
 * table with 256 rows of 128 bits that mixBlock then reads. As a GOST 3410 signer, init stores the
 * key in data and the random source in table before generateSignature or verifySignature run. The
 * other methods read whatever pair the two-argument constructors stored.
 */
package app.messaging;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import org.bouncycastle.util.Pack;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.DSAExt;
import org.bouncycastle.crypto.params.GOST3410KeyParameters;
import org.bouncycastle.crypto.params.GOST3410Parameters;
import org.bouncycastle.crypto.params.GOST3410PrivateKeyParameters;
import org.bouncycastle.crypto.params.GOST3410PublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import com.google.android.play.core.appupdate.internal.zzaf;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Continuation;
import app.log.Logger;
import app.pending.PendingCalls;
import com.google.android.gms.common.api.internal.RemoteCall;
import app.service.ResultCallback;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zah;
import com.google.android.gms.common.moduleinstall.internal.zaz;
import org.bouncycastle.util.BigIntegers;

import com.google.android.play.core.appupdate.i_2;
import com.google.android.play.core.appupdate.o_2;
import com.google.android.play.core.appupdate.p_2;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

public final
class MessagePool
implements RemoteCall, zzaf, Continuation, DSAExt
{
    public Object data;
    public Object table;

    /**
     * Leaves both fields null, for roles where setKey or init fills them later.
     */
    public MessagePool(int variant)
    {
    }

    // Multiplies the block in place by the hash key using the precomputed table.
    public final void mixBlock(byte[] block) {
        // Requires setKey first. Row b is built from row 1 by doubling and XOR, so one lookup per
        // byte replaces a bitwise multiply.
        long[][] entries = (long[][])this.table;
        // Starts from the last byte and works toward byte 0, Horner style.
        long[] first = entries[block[15] & 255];
        long z0 = first[0];
        long z1 = first[1];

        for(int i = 14; i >= 0; --i) {
            long[] entry = entries[block[i] & 255];
            // Each step shifts the 128-bit accumulator right by 8 bits. carry is the low byte of
            // z1 that falls off, and the shifted XORs fold it back into z0.
            long carry = z1 << 56;
            z1 = (z1 >>> 8 | z0 << 56) ^ entry[1];
            z0 = z0 >>> 8 ^ entry[0] ^ carry ^ carry >>> 1 ^ carry >>> 2 ^ carry >>> 7;
        }

        // Writes the result over the input: z0 as bytes 0-7 and z1 as bytes 8-15, both big-endian.
        Pack.longToBigEndian(z0, block, 0);
        Pack.longToBigEndian(z1, block, 8);
    }

    public final void setKey(byte[] key) {
        long[][] entries = (long[][])this.table;
        // The first call allocates the table. Row 0 is never written and stays zero, so a zero
        // byte adds nothing in mixBlock.
        if (entries == null) {
            this.table = new long[256][2];
        } else {
            // Skips the rebuild when the key is unchanged; the comparison runs in constant time.
            byte[] current = (byte[])this.data;
            // data holds the 16-byte key copy from the previous call.
            int diff = 0;

            for(int i = 0; i < 16; ++i) {
                diff |= current[i] ^ key[i];
            }

            // The expression is -1 only when diff is 0, that is, when the keys are equal. For diff
            // = 0: (0|0)-1 = -1, and -1 >> 31 = -1, so it returns. For diff = 5: (2|1)-1 = 2, and
            // 2 >> 31 = 0, so it rebuilds.
            if (((diff >>> 1 | diff & 1) - 1 >> 31) != 0) {
                return;
            }
        }

        // Copies the key, so later changes to the caller's array do not affect the skip check
        // above.
        byte[] copy = new byte[16];
        this.data = copy;
        for (int i = 0; i < 16; ++i) {
            copy[i] = key[i];
        }

        // Row 1 first takes the key as two big-endian longs: bytes 0-7 go to h[0] and bytes 8-15
        // to h[1].
        long[] h = ((long[][]) this.table)[1];
        int offset = 0;

        for(int i = 0; i < 2; ++i) {
            int high = Pack.bigEndianToInt(copy, offset);
            h[i] = Pack.bigEndianToInt(copy, offset + 4) & 4294967295L | (high & 4294967295L) << 32;
            offset += 8;
        }

        // Shifts the 128-bit value right by 7 bits. The 7 bits that drop off h1 are folded back
        // into h[0] in the same way mixBlock folds its carry.
        long h0 = h[0];
        long h1 = h[1];
        long carry = h1 << 57;
        h[0] = carry >>> 7 ^ (h0 >>> 7 ^ carry ^ carry >>> 1 ^ carry >>> 2);
        h[1] = h0 << 57 | h1 >>> 7;

        // Even row i is row i/2 shifted left one bit, with a fixed constant mixed in when the top
        // bit of w0 is set. Odd row i+1 is that row XOR row 1. For example, row 2 doubles row 1,
        // row 3 is row 2 ^ row 1, and row 4 doubles row 2. Ascending order ensures row i/2 already
        // exists.
        for (int i = 2; i < 256; i += 2) {
            long[][] rows = (long[][]) this.table;
            long[] half = rows[i >> 1];
            long[] doubled = rows[i];
            long w0 = half[0];
            long w1 = half[1];
            long mask = w0 >> 63;
            long d0 = doubled[0] = (w0 ^ 0xE100000000000000L & mask) << 1 | w1 >>> 63;
            long d1 = doubled[1] = w1 << 1 | -mask;
            long[] base = rows[1];
            long[] next = rows[i + 1];
            next[0] = d0 ^ base[0];
            next[1] = base[1] ^ d1;
        }
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        // Here table holds the request options and client is the connected service client. The
        // callback wraps the TaskCompletionSource passed as source.
        zah requestOptions = (zah) this.table;
        zaz serviceClient = (zaz) client;
        ResultCallback callback = new ResultCallback((TaskCompletionSource) source);
        zaf service = (zaf) serviceClient.getService();
        service.zai(callback, requestOptions);
    }

    public final Message2 obtain(Class cls) {
        // If cls has no entry in BY_CLASS, type is null and the synchronized block throws
        // NullPointerException.
        MessageType type = (MessageType) MessageType.BY_CLASS.get(cls);
        // Locks the MessageType constant, so obtain and recycle for different types never contend.
        // data and table must be the arrays built by the no-argument constructor.
        synchronized(type) {
            Message2 message = ((Message2[]) data)[type.ordinal()];
            if (message != null) {
                ((Message2[]) this.data)[type.ordinal()] = message.next;
                int[] arr = (int[]) this.table;
                arr[type.ordinal()]--;
                message.next = null;
                return message;
            }
            // When the free list is empty, a new instance is created reflectively, which needs an
            // accessible no-argument constructor. On failure the error is logged and null is
            // returned, so callers must handle null.
            try {
                return (Message2) cls.newInstance();
            } catch (InstantiationException e) {
                Logger.error("Cannot create an instance of " + cls + ". Make sure it has a empty constructor.", e);
            } catch (IllegalAccessException e2) {
                Logger.error("Cannot create an instance of " + cls + ". Make sure it has a public empty constructor.", e2);
            }
            return null;
        }
    }

    public final void recycle(Message2 message) {
        // Clears the link, the timestamp and the subclass state before taking the lock.
        MessageType type = message.type;
        message.next = null;
        message.time = Long.MIN_VALUE;
        message.reset();
        synchronized(type) {
            // Caps each free list at 20. At a count of 20 the message is not stored and is left
            // for the garbage collector. At 19 it becomes the new head and the count reaches 20.
            if (((int[]) this.table)[type.ordinal()] < 20) {
                message.next = ((Message2[]) this.data)[type.ordinal()];
                ((Message2[]) data)[type.ordinal()] = message;
                int[] arr = (int[]) this.table;
                arr[type.ordinal()]++;
            }
        }
    }

    @Override
    public final BigInteger getOrder()
    {
        // Valid after init: q is the subgroup order taken from the key's parameters.
        return ((GOST3410KeyParameters) data).getParameters().getQ();
    }

    @Override
    public final void init(boolean forSigning, CipherParameters param)
    {
        // Signing needs a private key plus a random source in table. Verifying needs only the
        // public key.
        GOST3410KeyParameters key;
        if (forSigning) {
            // A ParametersWithRandom supplies its own random source; otherwise a secure default is used.
            if (param instanceof ParametersWithRandom) {
                ParametersWithRandom withRandom = (ParametersWithRandom) param;
                table = withRandom.getRandom();
                data = (GOST3410PrivateKeyParameters) withRandom.getParameters();
                return;
            }
            table = CryptoServicesRegistrar.getSecureRandom();
            key = (GOST3410PrivateKeyParameters) param;
        } else {
            key = (GOST3410PublicKeyParameters) param;
        }
        data = key;
    }

    // Signs the byte-reversed message, returning (r, s).
    @Override
    public final BigInteger[] generateSignature(byte[] message)
    {
        byte[] reversed = org.bouncycastle.util.Arrays.reverse(message);
        // The reversed bytes are read as an unsigned big-endian number, which is the original
        // message read as little-endian.
        BigInteger m = new BigInteger(1, reversed);
        GOST3410Parameters params = ((GOST3410KeyParameters) this.data).getParameters();
        BigInteger k;
        // Rejection sampling: draws values with q's bit length until one falls below q, so k lies
        // in [0, q).
        do {
            k = BigIntegers.createRandomBigInteger(params.getQ().bitLength(), (SecureRandom) this.table);
        } while (k.compareTo(params.getQ()) >= 0);

        // r = (a^k mod p) mod q.
        BigInteger r = params.getA().modPow(k, params.getP()).mod(params.getQ());

        BigInteger[] signature = new BigInteger[2];
        signature[0] = r;
        BigInteger xr = ((GOST3410PrivateKeyParameters) this.data).getX().multiply(r);
        // s = (k*m + x*r) mod q, where x is the private key.
        signature[1] = k.multiply(m).add(xr).mod(params.getQ());
        return signature;
    }

    @Override
    public final boolean verifySignature(byte[] message, BigInteger r, BigInteger s)
    {
        byte[] reversed = org.bouncycastle.util.Arrays.reverse(message);
        BigInteger m = new BigInteger(1, reversed);
        GOST3410Parameters params = ((GOST3410KeyParameters) this.data).getParameters();
        BigInteger zero = BigInteger.valueOf(0L);
        // Rejects any r or s outside the open range (0, q) before doing any exponentiation.
        if (zero.compareTo(r) >= 0) {
            return false;
        }

        if (params.getQ().compareTo(r) <= 0) {
            return false;
        }

        if (zero.compareTo(s) >= 0) {
            return false;
        }

        if (params.getQ().compareTo(s) <= 0) {
            return false;
        }
        // For prime q, m^(q-2) mod q is the inverse of m modulo q, by Fermat's little theorem.
        BigInteger w = m.modPow(params.getQ().subtract(new BigInteger("2")), params.getQ());
        BigInteger u1 = s.multiply(w).mod(params.getQ());
        // q - r stands for -r mod q, so u2 = -r/m while u1 = s/m.
        BigInteger u2 = params.getQ().subtract(r).multiply(w).mod(params.getQ());
        // Recomputes a^u1 * y^u2 mod p and reduces it mod q. For a valid signature this equals
        // a^k, because y = a^x gives a^(s/m) * a^(-x*r/m) = a^k, and so the result matches r.
        BigInteger v = params.getA().modPow(u1, params.getP());
        BigInteger yPart = ((GOST3410PublicKeyParameters) this.data).getY().modPow(u2, params.getP());
        v = v.multiply(yPart).mod(params.getP()).mod(params.getQ());
        return v.equals(r);
    }

    @Override
    public final Object then(Task task) {
        // data holds the pending-call registry and table holds this call's key.
        PendingCalls pending = (PendingCalls) this.data;
        Pair key = (Pair) this.table;
        synchronized(pending) {
            // Removes the entry under the registry's own lock and returns the task unchanged. The
            // continuation therefore only cleans up and passes the outcome through.
            pending.calls.remove(key);
            return task;
        }
    }

    @Override
    public final Object zza()
    {
        // data is expected to be an i_2 whose a.b supplies the Context. table is a second provider
        // whose value is cast to p_2.
        Context context = (Context)((i_2) (zzaf) data).a.b;
        if (context == null) {
            // A null context fails immediately instead of building an o_2 without one.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        Object obj = ((zzaf) this.table).zza();

        return new o_2(context, (p_2) obj);
    }

    /**
     * Stores any pair of objects as they are. The methods cast them to whatever their role
     * expects.
     */
    public MessagePool(Object data, Object table)
    {
        this.data = data;
        this.table = table;
    }

    public MessagePool(String name, String value)
    {
        this.data = name;
        this.table = value;
    }

    public MessagePool()
    {
        // Creates one slot per MessageType constant, indexed by ordinal. data holds the free-list
        // heads and table holds the list lengths that recycle checks against its cap.
        Message2[] queues = new Message2[ MessageType.values().length ];
        this.data = queues;
        int[] arr = new int[queues.length];
        this.table = arr;
        Arrays.fill(arr, 0);
    }

}
