/*
 * Gathers unrelated static helpers in a single object: 256-bit modular arithmetic over 8-word int
 * arrays, bit and matrix helpers for ZXing, ASM boxing emission, and small Compose, lifecycle and
 * Android glue. The arithmetic runs in one pipeline: multiplyModulus, squareInto and
 * squareRepeated build a 16-word product with Nat256, squareModulus folds it to 8 words, and
 * reduceModulus and incrementModulus settle the last carry. The only mutable shared state is the
 * instant-app cache pair read and written by isInstantApp2. The object is also a Retrofit Callback
 * that reports failed or unsuccessful calls as toasts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.util


import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Context
import android.content.res.Resources
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.R
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.common.util.PlatformVersion
import com.google.zxing.common.BitArray
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import com.soltator.CoreApplication
import errors.ErrorParser
import kotlin.math.max
import kotlin.math.pow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import org.bouncycastle.math.raw.Nat256
import org.objectweb.asm.Label
import org.objectweb.asm.MethodVisitor
import org.objectweb.asm.Type

/**
 * Holds no state besides the instant-app cache, so the one instance can be passed as the callback
 * to any Retrofit call whose errors should be shown to the user.
 */
object MathUtils : Callback<Any> {
    /**
     * Application context for which instantAppCache was computed; isInstantApp2 compares it by
     * identity.
     */
    @JvmField
    var appContext: Context? = null

    /**
     * Cached instant-app result; null means not yet computed for appContext.
     */
    @JvmField
    var instantAppCache: Boolean? = null

    @JvmField
    val blockSizes = intArrayOf(
        4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10,
        10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 12, 12,
        12, 12, 12
    )

    /**
     * Read by reduceModulus as an 8-word number (word 0 least significant) in the Nat256.gte
     * comparison.
     */
    @JvmField
    val shiftTable = intArrayOf(-1, -1, 0, -1, -1, -1, -1, -2)

    @JvmField
    val reedSolomonTable = intArrayOf(
        1, 0, -2, 1, 1, -2, 0, 2, -2, -3, 3, -2, -1, -1, 0, -2
    )

    /**
     * With density and font scale both 1, dp, sp and px values convert one to one.
     */
    @JvmField
    val unitScale = Density(1.0f, 1.0f)

    /**
     * Encodes a tri-state flag into one byte; byteToBoolean reverses it.
     */
    @JvmStatic
    fun booleanToByte(value: Boolean?): Byte =
        when (value) {
            null -> -1
            false -> 0
            else -> 1
        }.toByte()

    /**
     * Only 0 and 1 map to a Boolean; every other byte, including the -1 written for null, decodes
     * to null.
     */
    @JvmStatic
    fun byteToBoolean(value: Byte): Boolean? = if (value == 0.toByte()) {
        false
    } else {
        if (value == 1.toByte()) {
            true
        } else {
            null
        }
    }

    /**
     * Emits the static valueOf call that boxes the primitive on top of the operand stack, for
     * ASM's primitive sorts 1 to 8. Array, object and other sorts already hold references, so
     * nothing is emitted for them.
     */
    @JvmStatic
    fun emitBoxing(iVisitor: MethodVisitor, type: Type) {
        val sort = type.sort
        // 184 is the INVOKESTATIC opcode; sort 12 is handled like sort 10.
        when (if (sort == 12) 10 else sort) {
            1 ->
                iVisitor.visitMethodInsn(
                    184, "java/lang/Boolean", "valueOf",
                    "(Z)Ljava/lang/Boolean;", false
                )
            2 ->
                iVisitor.visitMethodInsn(
                    184, "java/lang/Character", "valueOf",
                    "(C)Ljava/lang/Character;", false
                )
            3 ->
                iVisitor.visitMethodInsn(
                    184, "java/lang/Byte", "valueOf",
                    "(B)Ljava/lang/Byte;", false
                )
            4 ->
                iVisitor.visitMethodInsn(
                    184, "java/lang/Short", "valueOf",
                    "(S)Ljava/lang/Short;", false
                )
            5 ->
                iVisitor.visitMethodInsn(
                    184, "java/lang/Integer", "valueOf",
                    "(I)Ljava/lang/Integer;", false
                )
            6 ->
                iVisitor.visitMethodInsn(
                    184, "java/lang/Float", "valueOf",
                    "(F)Ljava/lang/Float;", false
                )
            7 ->
                iVisitor.visitMethodInsn(
                    184, "java/lang/Long", "valueOf",
                    "(J)Ljava/lang/Long;", false
                )
            8 ->
                iVisitor.visitMethodInsn(
                    184, "java/lang/Double", "valueOf",
                    "(D)Ljava/lang/Double;", false
                )
        }
    }

    /**
     * Shifts a 16-byte block left by one bit across byte boundaries, with byte 0 as the most
     * significant. If the bit shifted out of byte 0 was set, 0x87 is XORed into the last byte.
     * Example: byte 0 is 0x80, so value[0].toInt() shr 7 is -1, which masks to 0x87. When byte 0
     * is below 0x80 the shift gives 0 and the last byte only receives the shift.
     */
    @JvmStatic
    fun doubleBlock(value: ByteArray): ByteArray {
        require(value.size == 16) {
            "value must be a block."
        }
        val result = ByteArray(16)
        for (i in 0..15) {
            // fill with shifted bytes, clear out carry bit
            result[i] = ((value[i].toInt() shl 1) and 0xfe).toByte()
            // high bit from the next byte
            if (i < 15) {
                // Masking with 0x01 after the signed shift keeps only the carried bit, because a
                // negative byte sign-extends to all ones.
                result[i] =
                    (result[i].toInt() or ((value[i + 1].toInt() shr 7) and 0x01)).toByte()
            }
        }
        // final reduction
        result[15] = (result[15].toInt() xor (0x87 and ((value[0].toInt() shr 7)))).toByte()
        return result
    }

    /**
     * Packs bit 32 above the float bits of size, so the result passes checkSpecified. Example: 1.0
     * has bits 0x3F800000, giving 0x1_3F80_0000.
     */
    @JvmStatic
    fun dpToSpan(size: Double): Long =
        packFloatBits(4294967296L, size.toFloat())

    @JvmStatic
    fun intToSpan(size: Int): Long =
        packFloatBits(4294967296L, size.toFloat())

    /**
     * Synchronized because the two cache fields are read and written together. The cached answer
     * is reused only while the same application context instance is passed.
     */
    @JvmStatic
    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        val applicationContext: Context = context.getApplicationContext()
        if (appContext != null && instantAppCache != null && appContext === applicationContext) {
            return instantAppCache!!
        }
        // Cleared first, so a failure during the check does not leave a stale answer paired with
        // the old context.
        instantAppCache = null
        if (PlatformVersion.isAtLeastO()) {
            instantAppCache = applicationContext.getPackageManager().isInstantApp()
        } else {
            try {
                // Before API 26 the answer depends on whether this runtime class can be loaded;
                // ClassNotFoundException means false.
                context.getClassLoader()
                    .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                instantAppCache = true
            } catch (e: ClassNotFoundException) {
                instantAppCache = false
            }
        }
        // Set only after instantAppCache holds a value, so a later call can trust the pair.
        appContext = applicationContext
        return instantAppCache!!
    }

    /**
     * Converts milliseconds to the nanoseconds that getValueFromNanos expects, e.g. 16 ms becomes
     * 16,000,000 ns.
     */
    @JvmStatic
    fun VectorizedAnimationSpec<AnimationVector>.animateSpring(
        durationMillis: Long,
        fromVal: AnimationVector,
        toVal: AnimationVector,
        newVel: AnimationVector
    ): AnimationVector =
        getValueFromNanos(durationMillis * 1000_000, fromVal, toVal, newVel)

    @JvmStatic
    fun borderModifier(
        modifier: Modifier, width: Float, color: Long,
        shape: Shape
    ): Modifier {
        // color holds the packed bits of a Compose Color, passed through unchanged as its ULong
        // value; width is taken as dp.
        val brush = SolidColor(Color(color.toULong()))
        return modifier.border(Dp(width), brush, shape)
    }

    @JvmStatic
    @Composable
    fun obtainViewModel(
        modelClass: Class<ViewModel>,
        owner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras
    ): ViewModel {
        // An explicit factory wins; next the owner's default factory; otherwise a provider is built from
        // the owner alone.
        val impl = if (factory != null) {
            ViewModelProvider(owner.viewModelStore, factory, extras)
        } else if (owner is HasDefaultViewModelProviderFactory) {
            ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
        } else {
            ViewModelProvider(owner)
        }
        // get returns the instance already in the owner's store for this class or creates one with
        // the chosen factory.
        return impl.get(modelClass)
    }

    /**
     * Turns an android.graphics.Matrix into a 16-entry column-major 4x4 array, with identity for
     * the z row and column. result must have at least 16 entries and doubles as the buffer for the
     * 3x3 values.
     */
    @JvmStatic
    fun toFloat4x4(source: Matrix, result: FloatArray) {
        source.getValues(result)
        // All nine values are copied out before any write, because the same array is overwritten
        // in a different order below.
        val src0 = result[Matrix.MSCALE_X]
        val src1 = result[Matrix.MSKEW_X]
        val src2 = result[Matrix.MTRANS_X]
        val src3 = result[Matrix.MSKEW_Y]
        val src4 = result[Matrix.MSCALE_Y]
        val src5 = result[Matrix.MTRANS_Y]
        val src6 = result[Matrix.MPERSP_0]
        val src7 = result[Matrix.MPERSP_1]
        val src8 = result[Matrix.MPERSP_2]

        result[0] = src0
        result[1] = src3
        result[2] = 0f
        result[3] = src6

        result[4] = src1
        result[5] = src4
        result[6] = 0f
        result[7] = src7

        result[8] = 0f
        result[9] = 0f
        result[10] = 1f
        result[11] = 0f

        result[12] = src2
        result[13] = src5
        result[14] = 0f
        result[15] = src8
    }

    /**
     * Rounds to one decimal place (digits is always 1) by scaling by 10 and adding one when the
     * fraction is at least 0.5. Example: 2.75 becomes 27.5, so the result is 28, giving "2.8";
     * 3.14159 gives 31 and "3.1".
     */
    @JvmStatic
    fun formatFloat(
        value: Float
    ): String {
        val digits = kotlin.math.max(1, 0)
        val raise = 10.0.pow(digits).toFloat()
        val whole = (value * raise).toInt()
        val digitResult = whole + if ((value * raise) - whole >= .5f) 1 else 0
        val wholeResult: Float = digitResult / (raise)
        return if (digits > 0) {
            wholeResult.toString()
        } else {
            wholeResult.toInt().toString()
        }
    }

    /**
     * Each entry is a distinct Label instance, not one shared label.
     */
    @JvmStatic
    fun newArray(verticesCount: Int): Array<Label> =
        Array(verticesCount) { Label() }

    @JvmStatic
    fun placeAtOrigin(
        layoutScope: androidx.compose.ui.layout.Placeable.PlacementScope,
        placeable: androidx.compose.ui.layout.Placeable
    ) {
        // place is only callable with a PlacementScope receiver, which with supplies.
        with(layoutScope) {
            placeable.place(0, 0)
        }
    }

    @JvmStatic
    fun checkSpecified(value: Long) {
        // Throws IllegalArgumentException for any value whose bits 32 to 39 are all zero.
        require(!isUnspecified(value)) { "Cannot perform operation for Unspecified type." }
    }

    /**
     * Reduces both packed float halves by margin, clamped at zero. Example: (10, 4) with margin 5
     * gives (5, 0).
     */
    @JvmStatic
    fun shrinkSize(size: Long, margin: Float): Long =
        packFloats(
            max(0f, (unpackFloat1(size) - margin)),
            max(0f, (unpackFloat2(size) - margin))
        )

    /**
     * Tests bits 32 to 39 only, so values packed by packFloatBits with bit 32 set are never
     * unspecified.
     */
    @JvmStatic
    fun isUnspecified(value: Long): Boolean =
        (value and 0xFF00000000L) == 0L

    @JvmStatic
    fun layout(
        modifier: Modifier,
        measure: MeasureScope.(Measurable, Constraints) -> MeasureResult
    ): Modifier =
        modifier.layout(measure)

    /**
     * Draws concentric square outlines at offsets 0, 2, 4 and so on below length, then single-cell
     * marks outside them. Example: center 5, length 3 sets cell (5,5), the ring from 3 to 7, and
     * marks at (2,2), (3,2), (2,3), (8,2), (8,3) and (8,7). center minus length and center plus
     * length must lie inside the matrix.
     */
    @JvmStatic
    fun swapSymmetric(
        matrix: BitMatrix,
        center: Int,
        length: Int
    ) {
        // Square rings around the center, every second offset.
        for (lengthOffset in 0 until length step 2) {
            val firstLength = center - lengthOffset
            val secondLength = center + lengthOffset

            for (i in firstLength..secondLength) {
                matrix.set(i, firstLength)
                matrix.set(i, secondLength)
                matrix.set(firstLength, i)
                matrix.set(secondLength, i)
            }
        }
        // Marks at three corners of the outer ring.
        val low = center - length
        matrix.set(low, low)
        val lowNext = low + 1
        matrix.set(lowNext, low)
        matrix.set(low, lowNext)
        val high = center + length
        matrix.set(high, low)
        matrix.set(high, lowNext)
        matrix.set(high, high - 1)
    }

    // Builds the Java getter name for a property name, e.g. "name" -> "getName".
    @JvmStatic
    fun getterName(name: String): String {
        // name must not be empty, since name[0] is read. Only ASCII a to z is uppercased, by
        // subtracting 32.
        val length = name.length
        val chars = CharArray(length + 3)
        chars[0] = 'g'
        chars[1] = 'e'
        chars[2] = 't'
        var first = name[0]
        if (first in 'a'..'z') {
            first -= 32
        }
        chars[3] = first
        for (i in 1 until length) {
            chars[i + 3] = name[i]
        }
        return String(chars)
    }

    @JvmStatic
    fun buildConsoleUrl(firebaseProjectId: String, firebaseAppId: String?): String {
        val consoleBasePath = "https://console.firebase.google.com"
        // String.format writes a null app id as the text "null".
        return String.format(
            "%s/project/%s/performance/app/android:%s",
            consoleBasePath, firebaseProjectId, firebaseAppId
        )
    }

    @JvmStatic
    fun toMutableRect(rect: androidx.compose.ui.geometry.Rect): androidx.compose.ui.geometry.MutableRect =
        androidx.compose.ui.geometry.MutableRect(rect.left, rect.top, rect.right, rect.bottom)

    /**
     * The mask keeps negative floats from sign-extending over the bits set in type. Example: -1.0
     * has bits 0xBF800000, which would otherwise fill the upper 32 bits with ones.
     */
    @JvmStatic
    fun packFloatBits(type: Long, value: Float): Long =
        type or (value.toBits().toLong() and 0xFFFFFFFFL)

    /**
     * Re-chunks a bit stream into words of bitsPerSymbol bits, most significant first, so that no
     * word has all of its upper bits equal. halfWay masks every bit except the lowest, e.g. 14
     * (binary 1110) when bitsPerSymbol is 4.
     */
    @JvmStatic
    fun interleaveBits(bitsPerSymbol: Int, bits: BitArray): BitArray {
        val res = BitArray()
        val size = bits.size
        val halfWay = (1 shl bitsPerSymbol) - 2
        var vidx = 0
        while (vidx < size) {
            var value = 0
            for (j in 0 until bitsPerSymbol) {
                val v = vidx + j
                // positions past the end count as set bits
                if (v >= size || bits.get(v)) {
                    value = value or (1 shl (bitsPerSymbol - 1 - j))
                }
            }
            when (value and halfWay) {
                halfWay -> {
                    // Upper bits all ones: the word is emitted with its low bit cleared, e.g. 1111
                    // becomes 1110. The decrement leaves the last bit read for the next word.
                    res.appendBits(value and halfWay, bitsPerSymbol)
                    vidx--
                }
                0 -> {
                    // Upper bits all zeros: the low bit is forced on, e.g. 0000 becomes 0001, and
                    // only bitsPerSymbol minus 1 input bits are consumed.
                    res.appendBits(value or 1, bitsPerSymbol)
                    vidx--
                }
                else -> {
                    res.appendBits(value, bitsPerSymbol)
                }
            }
            vidx += bitsPerSymbol
        }
        return res
    }

    @JvmStatic
    @Composable
    fun navigationLabel(type: Int): String {
        // Reading the configuration ties the label to configuration changes.
        LocalConfiguration.current
        val res = LocalContext.current.resources
        // Codes 0 to 6 map to Compose UI strings; any other code yields an empty string.
        val label = when (type) {
            0 -> res.getString(R.string.navigation_menu)
            1 -> res.getString(R.string.close_drawer)
            2 -> res.getString(R.string.close_sheet)
            3 -> res.getString(R.string.default_error_message)
            4 -> res.getString(R.string.dropdown_menu)
            5 -> res.getString(R.string.range_start)
            6 -> res.getString(R.string.range_end)
            else -> ""
        }
        return label
    }

    // Returns a mediator that is fed from this source through the observer.
    @JvmStatic
    fun LiveData<Any?>.liveDataOf(): MediatorLiveData<Any?> =
        MediatorLiveData<Any?>().apply {
            // The mediator observes the source only while it has active observers, copying each
            // new value into itself.
            this.addSource(this@liveDataOf) { value = it }
        }

    /**
     * Multiplies two 8-word numbers into a 16-word product, then folds it into 8 words in zz
     * through squareModulus.
     */
    @JvmStatic
    fun multiplyModulus(
        x: IntArray,
        y: IntArray,
        zz: IntArray
    ) {
        val tt = IntArray(16)
        Nat256.mul(x, y, tt)
        squareModulus(tt, zz)
    }

    @JvmStatic
    fun runCoroutine(
        continuation: Continuation<Unit>,
        arrayFactory: () -> Array<Any?>?,
        operation: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
        collector: FlowCollector<Any?>,
        flows: Array<Flow<Any?>>
    ): Any? {
        val block: suspend () -> Unit = { collector.combineInternal(flows, arrayFactory, operation) }
        // Runs the combine in the caller's frame with its continuation, without dispatching.
        val result = block.startCoroutineUninterceptedOrReturn(continuation)
        // COROUTINE_SUSPENDED is passed up so the caller suspends. Any other result is replaced by
        // Unit.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /**
     * Folds a 16-word number into 8 words in zz. Words 8 to 15 are read as unsigned and mixed into
     * each low word through the shared sums u1 to u5. c is a signed 64-bit accumulator: each step
     * adds its terms, stores the low 32 bits and carries c shr 32 forward, which may be negative.
     */
    @JvmStatic
    fun squareModulus(x: IntArray, zz: IntArray) {
        val x0 = x[8].toLong() and 0xFFFFFFFFL
        val x1 = x[9].toLong() and 0xFFFFFFFFL
        val x2 = x[10].toLong() and 0xFFFFFFFFL
        val x3 = x[11].toLong() and 0xFFFFFFFFL
        val x4 = x[12].toLong() and 0xFFFFFFFFL
        val x5 = x[13].toLong() and 0xFFFFFFFFL
        val x6 = x[14].toLong() and 0xFFFFFFFFL
        val x7 = x[15].toLong() and 0xFFFFFFFFL

        val u1 = (x2 + x3)
        val u2 = (x5 + x6)
        val u3 = (u2 + (x7 shl 1))
        val u4 = (x0 + x1 + u2)
        val u5 = (u1 + (x4 + x7) + u4)

        var c = (x[0].toLong() and 0xFFFFFFFFL) + u5
        c += x5 + x6 + x7
        zz[0] = c.toInt()
        c = (c shr 32) + (x[1].toLong() and 0xFFFFFFFFL) + u5
        c -= x0
        c += x6 + x7
        zz[1] = c.toInt()
        c = (c shr 32) + (x[2].toLong() and 0xFFFFFFFFL)
        c -= u4
        zz[2] = c.toInt()
        c = (c shr 32) + (x[3].toLong() and 0xFFFFFFFFL) + u5
        c -= x1
        c -= x2
        c += x5
        zz[3] = c.toInt()
        c = (c shr 32) + (x[4].toLong() and 0xFFFFFFFFL) + u5
        c -= u1
        c -= x0
        c += x6
        zz[4] = c.toInt()
        c = (c shr 32) + (x[5].toLong() and 0xFFFFFFFFL) + u3
        c += x2
        zz[5] = c.toInt()
        c = (c shr 32) + (x[6].toLong() and 0xFFFFFFFFL) + x3
        c += x6
        c += x7
        zz[6] = c.toInt()
        c = (c shr 32) + (x[7].toLong() and 0xFFFFFFFFL) + u5
        c += u3
        c += x4
        zz[7] = c.toInt()
        c = c shr 32

        // The carry left above word 7 is folded back in by reduceModulus.
        reduceModulus(zz, c.toInt())
    }

    /**
     * Adds the overflow word xx8 back into words 0, 3 and 7 and subtracts it from word 2, carrying
     * between words. Words 1 and 4 to 6 are only touched when a carry reaches them.
     */
    @JvmStatic
    fun reduceModulus(x: IntArray, xx8: Int) {
        var cc = 0L
        if (xx8 != 0) {
            val xx08 = xx8.toLong() and 0xFFFFFFFFL

            cc = (x[0].toLong() and 0xFFFFFFFFL) + xx08
            x[0] = cc.toInt()
            if (cc ushr 32 != 0L) {
                cc = (cc shr 32) + (x[1].toLong() and 0xFFFFFFFFL)
                x[1] = cc.toInt()
            }
            cc = (cc shr 32) + (x[2].toLong() and 0xFFFFFFFFL) - xx08
            x[2] = cc.toInt()
            cc = (cc shr 32) + (x[3].toLong() and 0xFFFFFFFFL) + xx08
            x[3] = cc.toInt()
            cc = cc shr 32
            if (cc != 0L) {
                cc += (x[4].toLong() and 0xFFFFFFFFL)
                x[4] = cc.toInt()
                cc = (cc shr 32) + (x[5].toLong() and 0xFFFFFFFFL)
                x[5] = cc.toInt()
                cc = (cc shr 32) + (x[6].toLong() and 0xFFFFFFFFL)
                x[6] = cc.toInt()
                cc = (cc shr 32)
            }
            cc = cc + (x[7].toLong() and 0xFFFFFFFFL) + xx08
            x[7] = cc.toInt()
            cc = cc shr 32
        }

        // If a carry is left, or the value is at least shiftTable, one call to incrementModulus
        // brings it back into range. The cheap check on the top word (unsigned value at least
        // 0xFFFFFFFE) runs before the full Nat256.gte comparison.
        if (cc != 0L || x[7].ushr(1) >= 0x7FFFFFFF && Nat256.gte(x, shiftTable)) {
            incrementModulus(x)
        }
    }

    /**
     * Appends error-correction words to the message bits and returns exactly nECWords bits.
     * Example: 18 input bits with wordSize 6 and nECWords 50 gives 3 message words, 8 total words,
     * 5 EC words and 2 leading pad bits, so 2 + 48 = 50 bits.
     */
    @JvmStatic
    fun reedSolomonEncode(input: BitArray, nECWords: Int, wordSize: Int): BitArray {
        // Trailing input bits that do not fill a whole word are ignored.
        val messageWords = input.size / wordSize
        val gf = when (wordSize) {
            4 -> GenericGF.AZTEC_PARAM
            6 -> GenericGF.AZTEC_DATA_6
            8 -> GenericGF.AZTEC_DATA_8
            10 -> GenericGF.AZTEC_DATA_10
            12 -> GenericGF.AZTEC_DATA_12
            else -> throw IllegalArgumentException("Unsupported word size $wordSize")
        }
        val rs = ReedSolomonEncoder(gf)

        val totalWords = nECWords / wordSize
        val words = IntArray(totalWords)
        // input must hold fewer words than totalWords, or the array write or the encoder fails.
        for (i in 0 until messageWords) {
            var wEnc = 0
            for (w in 0 until wordSize) {
                if (input.get(i * wordSize + w)) {
                    wEnc = wEnc or (1 shl (wordSize - w - 1))
                }
            }
            words[i] = wEnc
        }
        // Fills the words after the message with the error-correction words, in place.
        rs.encode(
            words,
            totalWords - messageWords
        )
        val split = nECWords % wordSize
        val res = BitArray()
        res.appendBits(0, split) // We pad at the beginning of the output
        for (word in words) {
            res.appendBits(word, wordSize)
        }
        return res
    }

    /**
     * Squares an 8-word x and folds the 16-word square into rr.
     */
    @JvmStatic
    fun squareInto(x: IntArray, rr: IntArray) {
        val xx = IntArray(16)
        Nat256.square(x, xx)
        squareModulus(xx, rr)
    }

    /**
     * Squares x n times in a row, folding after each squaring. The do-while squares once even when
     * n is zero or negative; n = 3 gives three squarings.
     */
    @JvmStatic
    fun squareRepeated(n: Int, x: IntArray, z: IntArray) {
        val xx = IntArray(16)
        Nat256.square(x, xx)
        var i = n
        do {
            squareModulus(xx, z)
            if (--i <= 0) {
                break
            }
            Nat256.square(z, xx)
        } while (true)
    }

    /**
     * Adds 1 to words 0, 3 and 7 and subtracts 1 from word 2, carrying between words. A carry out
     * of word 7 is dropped.
     */
    @JvmStatic
    fun incrementModulus(x: IntArray) {
        var cc = (x[0].toLong() and 0xFFFFFFFFL) + 1
        x[0] = cc.toInt()
        if (cc ushr 32 != 0L) {
            cc = (cc shr 32) + (x[1].toLong() and 0xFFFFFFFFL)
            x[1] = cc.toInt()
        }
        cc = (cc shr 32) + (x[2].toLong() and 0xFFFFFFFFL) - 1
        x[2] = cc.toInt()
        cc = (cc shr 32) + (x[3].toLong() and 0xFFFFFFFFL) + 1

        x[3] = cc.toInt()
        cc = cc shr 32
        if (cc != 0L) {
            cc += (x[4].toLong() and 0xFFFFFFFFL)
            x[4] = cc.toInt()
            cc = (cc shr 32) + (x[5].toLong() and 0xFFFFFFFFL)
            x[5] = cc.toInt()
            cc = (cc shr 32) + (x[6].toLong() and 0xFFFFFFFFL)
            x[6] = cc.toInt()
            cc = (cc shr 32)
        }
        x[7] = (cc + (x[7].toLong() and 0xFFFFFFFFL) + 1L).toInt()
    }

    /**
     * When Nat256.sub reports a borrow, z gets the opposite word pattern to incrementModulus: -1
     * at words 0, 3 and 7 and +1 at word 2, with signed carries.
     */
    @JvmStatic
    fun subtractModulus(x: IntArray, y: IntArray, z: IntArray) {
        if (Nat256.sub(x, y, z) != 0) {
            // A borrow occurred: adjust the result back into range.
            var cc = (z[0].toLong() and 0xFFFFFFFFL) - 1
            z[0] = cc.toInt()
            if (cc shr 32 != 0L) {
                cc = (cc shr 32) + (z[1].toLong() and 0xFFFFFFFFL)
                z[1] = cc.toInt()
            }
            cc = (cc shr 32) + (z[2].toLong() and 0xFFFFFFFFL) + 1
            z[2] = cc.toInt()
            cc = (cc shr 32) + (z[3].toLong() and 0xFFFFFFFFL) - 1
            z[3] = cc.toInt()
            cc = cc shr 32
            if (cc != 0L) {
                cc += (z[4].toLong() and 0xFFFFFFFFL)
                z[4] = cc.toInt()
                cc = (cc shr 32) + (z[5].toLong() and 0xFFFFFFFFL)
                z[5] = cc.toInt()
                cc = (cc shr 32) + (z[6].toLong() and 0xFFFFFFFFL)
                z[6] = cc.toInt()
                cc = (cc shr 32)
            }
            z[7] = (cc + (z[7].toLong() and 0xFFFFFFFFL) - 1).toInt()
        }
    }

    @JvmStatic
    fun loadBitmapResource(res: Resources, resId: Int): ImageBitmap {
        // Throws ClassCastException if the resource is not a bitmap drawable, e.g. a vector
        // drawable.
        val drawable = res.getDrawable(resId, null)
        val bitmap = (drawable as BitmapDrawable).bitmap
        return bitmap.asImageBitmap()
    }

    /**
     * Successful responses are ignored. For the rest, the HTTP message is logged and the parsed
     * error body's message, which may be null, is shown.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (!response.isSuccessful()) {
            Log.w("o0", "message: " + response.raw().message)
            CoreApplication.showToastMessage(ErrorParser.parse(response)?.error?.message)
        }
    }

    /**
     * Network or conversion failures are logged with their stack trace and the exception message
     * is shown as a toast.
     */
    override fun onFailure(call: Call<Any>, e: Throwable) {
        Log.e("o0", "connectToSocialNetwork failure", e)
        CoreApplication.showToastMessage(e.message)
    }
}
