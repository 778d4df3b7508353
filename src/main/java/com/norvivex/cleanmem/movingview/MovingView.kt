/*
 * Draws a number at the view's centre with a ring of dots around it, and animates that number.
 * start() runs a ValueAnimator from the current progress to toProgress over the set duration. Each
 * animator step stores the value, reports the fraction to the listener and invalidates. Dots
 * advance only inside onDraw, so they move only while something is causing redraws, such as the
 * running animator. Set toProgress, the dot speeds and the duration before calling start().
 */
package com.norvivex.cleanmem.movingview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.norvivex.cleanmem.movingview.listener.OnProgressChangeListener
import java.util.Random

/**
 * Shows progress in its centre; start() counts it to toProgress while dots drift from the edge
 * toward the centre, where they start again from the edge.
 */
class MovingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var progress = 0
    var toProgress = 0
    /**
     * Pixels a dot moves closer to the centre on each onDraw. If both speeds are left at 0, every
     * dot gets speed 0 and stays where it was placed.
     */
    var minDotSpeed = 0
    var maxDotSpeed = 0
    // Drawn by onDraw; View's own setBackgroundColor (a drawable) stays separate.
    var backgroundColor = Color.TRANSPARENT
        /**
         * The JVM name keeps this setter from clashing with View.setBackgroundColor(int), so Java
         * callers use setBgColor.
         */
        @JvmName("setBgColor") set(value) {
            field = value
            // Redraws so the new colour shows at once.
            invalidate()
        }

    private var listener: OnProgressChangeListener? = null
    private var duration = 0L
    private val random = Random()
    private val dots = Array(20) { Dot() }
    /**
     * This paint is shared by the dots and the text, which is why onDraw sets textSize and
     * textAlign on every frame.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private inner class Dot {
        var angle = 0.0
        /**
         * Starting at -1 makes the first onDraw place the dot, because the view's size is only
         * known then.
         */
        var distance = -1f
        var speed = 0

        // A new dot on the edge circle at a random angle and speed.
        fun reset(radius: Float) {
            angle = random.nextDouble() * 2 * Math.PI
            // The start distance is between half the radius and just under the full radius; a
            // radius of 200 gives 100 up to almost 200.
            distance = radius * (0.5f + random.nextFloat() / 2)
            // The speed is drawn from minDotSpeed to maxDotSpeed inclusive; min 2 and max 5 give
            // nextInt(4), so speeds 2 to 5. Math.max keeps the bound positive when max is below
            // min, and the speed is then min.
            speed = minDotSpeed + random.nextInt(Math.max(1, maxDotSpeed - minDotSpeed + 1))
        }
    }

    fun setChangeListener(l: OnProgressChangeListener) {
        listener = l
    }

    fun setAnimatorDuration(ms: Long) {
        duration = ms
    }

    /**
     * Counting starts from the current progress, so a second start() continues from where the
     * first stopped. The duration is 0 unless setAnimatorDuration was called first.
     */
    fun start() {
        val animator = ValueAnimator.ofInt(progress, toProgress).setDuration(duration)
        animator.addUpdateListener {
            // ofInt makes animatedValue an Int.
            progress = it.animatedValue as Int
            // the end listener reports the last step
            if (it.animatedFraction < 1f) listener?.onProgressChange(it.animatedFraction)
            // Besides redrawing the number, this drives the dots, because they move in onDraw.
            invalidate()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                listener?.onProgressChange(1f)
            }
        })
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        val cx = width / 2f
        val cy = height / 2f
        // The radius is half the shorter side, so the dots stay inside the view.
        val radius = Math.min(cx, cy)
        for (dot in dots) {
            dot.distance -= dot.speed
            // A dot that reaches or passes the centre is placed again at a new angle, distance and
            // speed.
            if (dot.distance <= 0) dot.reset(radius)
            canvas.drawCircle(cx + (dot.distance * Math.cos(dot.angle)).toFloat(),
                    cy + (dot.distance * Math.sin(dot.angle)).toFloat(), 4f, paint)
        }
        // For a 300×200 view the radius is 100, so the text is about 33 px.
        paint.textSize = radius / 3
        paint.textAlign = Paint.Align.CENTER
        // ascent is negative, so subtracting half of ascent plus descent centres the glyphs on cy;
        // ascent -30 and descent 8 put the baseline at cy + 11.
        canvas.drawText(progress.toString(), cx, cy - (paint.ascent() + paint.descent()) / 2, paint)
    }
}
