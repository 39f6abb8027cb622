/*
 * Draws characters that scroll right to left while riding a sine wave. onSizeChanged lays out
 * twenty Char slots and fills them from text through getNextChar. Each onDraw shifts every slot
 * left, moves any slot that passes the left edge to the right end with the next letter, and
 * recomputes each slot's height from the shared startTime.
 */
package com.soltator.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.sin

class SineScrollerView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    companion object {
        const val SPEED_FACTOR = 1000f //Higher this number, slower the wave moves from right to left and vice versa.
        const val CHAR_WIDTH = 60 //Higher this number, farther apart the characters are.
        const val AMPLITUDE = 250 //Higher this number, greater the height of wave.
        const val FREQUENCY = 20 //Number of characters per wave period.
        const val TEXT_SIZE = 80.toFloat()
    }

    val startTime = System.currentTimeMillis()
    private var rightMostOffsetX: Float = 0.toFloat()
    val whitePaint = Paint()
    val redPaint = Paint()
    val bluePaint = Paint()

    init {
        whitePaint.color = Color.WHITE
        whitePaint.textSize = TEXT_SIZE
        redPaint.color = Color.RED
        redPaint.textSize = TEXT_SIZE
        bluePaint.color = Color.BLUE
    }

    var text: String? = null
    private val chars: MutableList<Char> = mutableListOf()
    var textIndex: Int = 0
    /**
     * Hands out text one letter per call and advances textIndex; once text is null or used up it
     * returns a space, so recycled slots go blank.
     */
    private fun getNextChar(): kotlin.Char {
        return if (text == null || textIndex >= text!!.length) ' ' else text!![textIndex++]
    }

    override fun onDraw(canvas: Canvas) {
        // This local shadows the field and times this frame: if drawing took 4 ms, the next
        // invalidate is posted 12 ms later, and 16 ms or more posts at once.
        val startTime = System.currentTimeMillis()
        chars.forEach {
            it.x -= 10
            // A slot wraps once it is fully past the left edge; with twenty slots rightMostOffsetX
            // is 1200, so the slot reappears at 1140.
            if (it.x < -CHAR_WIDTH) {
                it.x = rightMostOffsetX - CHAR_WIDTH
                it.char = getNextChar().toString()
            }
            it.calc()
            // calc gives y in -AMPLITUDE..AMPLITUDE around zero, so adding height / 2 centres the
            // wave vertically.
            canvas.drawText(it.char, it.x, (it.y + (height / 2)), it.paint)
        }
        val elapsed = System.currentTimeMillis() - startTime
        when {
            elapsed < 16 -> postInvalidateDelayed(16 - elapsed)
            else -> postInvalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        var currentPos = 0f
        chars.clear()
        for (index in 0..19) {
            val char = Char(
                startTime,
                getNextChar().toString(),
                currentPos,
                ((height / 2f) - (whitePaint.textSize / 2)),
                if (currentPos == 0f) redPaint else whitePaint,
                index
            )
            chars.add(char)
            currentPos += CHAR_WIDTH

        }
        rightMostOffsetX = currentPos
    }

    class Char(
        val startTime: Long,
        var char: String,
        var x: Float,
        var y: Float,
        val paint: Paint,
        var index: Int,
    ) {
        fun calc() {
            // Neighbouring indexes differ by 2π/20, so the twenty slots span one full period, and
            // the phase grows by one radian per second of elapsed time.
            val angle = index * (2f * Math.PI.toFloat() / FREQUENCY)
            y = (sin((System.currentTimeMillis() - startTime) / SPEED_FACTOR + angle) * AMPLITUDE)
        }
    }
}
