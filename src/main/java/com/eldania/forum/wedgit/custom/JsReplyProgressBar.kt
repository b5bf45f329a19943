/*
 * Draws a circular progress indicator: a translucent dark disc with a white arc over it. The
 * disc's radius is half the smaller of the view's width and height. The arc starts at 12 o'clock
 * and sweeps clockwise in proportion to mProgress. setProgress stores the value and invalidates
 * the view, so onDraw repaints with the new sweep.
 */
package com.eldania.forum.wedgit.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import common.base.utils.DensityUtils
import app.base.util.LogUtil

//先新建一个类继承于View
class JsReplyProgressBar
    (context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    //再实例化画笔对象
    val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Read as a percentage and not clamped: 25 gives 25 / 100 * 360 = 90 degrees of sweep.
    var mProgress = 0

    init {
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = Color.parseColor("#99000000")
        progressPaint.style = Paint.Style.STROKE
        // The 2dp stroke width also sets the inset of the arc's bounds in onDraw.
        progressPaint.strokeWidth = DensityUtils.dp2px(getContext(), 2f).toFloat()
        progressPaint.color = Color.WHITE
        progressPaint.strokeCap = Paint.Cap.ROUND
    }

    fun setProgress(progress: Int) {
        this.mProgress = progress
        invalidate()
    }

    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val width = measuredWidth
        val height = measuredHeight
        //1.先绘制一个半透明的圆形背景（半径是宽高中较小者的一半）
        canvas?.drawCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(),
            if (width < height) (width / 2).toFloat() else (height / 2).toFloat(),
            bgPaint
        )
        // 进度百分比换算成圆弧角度
        val degree = mProgress.toFloat() / 100 * 360
        LogUtil.log("JsReplyProgressBar", "degree$degree  progress$mProgress")
        // The bounds are inset by half the stroke on every side so the stroke is not clipped at
        // the edges. They span the full width and height, so on a non-square view the arc traces
        // an oval while the disc stays round.
        canvas?.drawArc(
            progressPaint.strokeWidth / 2 + 0,
            progressPaint.strokeWidth / 2 + 0,
            (width - (progressPaint.strokeWidth / 2.toFloat())),
            (height - progressPaint.strokeWidth / 2.toFloat()),
            -90f,
            degree, false, progressPaint
        )


    }
}
