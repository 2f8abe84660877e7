/*
 * Overlay view that lets the user place a four-corner crop quadrilateral over a bitmap shown
 * letterboxed in the same view, and converts the result into bitmap coordinates. setBitmap must be
 * called before setCropData or cropBitmap. setCropData computes the image bounds (minX to maxY)
 * that corner and inside drags are clamped to, so it needs the view to be laid out. Touches flow
 * from onTouchEvent to startDrag, which classifies the touch as a corner handle, inside or
 * outside, and then to updateDrag, which moves one corner through movePoint or the whole quad
 * through clampInsideDelta and shiftPoints. cropType 2 keeps the quad an axis-aligned rectangle
 * with a white frame and grid; other values allow a free quadrilateral with a blue frame.
 * cropBitmap reports the corners through CropCallback as text that setCropData can read back.
 */
package com.galnolor.note.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Region
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.galnolor.common.AnkerWorkApplication
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 剪裁区域的view
 */
class CropOverlayView : View {
    /**
     * Anchor of the current drag in view pixels; it is set on ACTION_DOWN and advanced by
     * whole-pixel steps in updateDrag.
     */
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Part of the quad grabbed by the current gesture; it is null until the first ACTION_DOWN, and
     * OUTSIDE means moves are ignored.
     */
    private var dragPosition: CropPosition? = null
    /**
     * Bounds of the displayed image inside the view, in view pixels, computed by updateBounds;
     * corners are clamped to them, and cropBitmap subtracts minX and minY to get bitmap
     * coordinates.
     */
    private var minX = 0
    private var maxX = 0
    private var minY = 0
    private var maxY = 0
    private lateinit var bitmap: Bitmap
    /**
     * Inset of the default corners from the image bounds; updateBounds replaces it with
     * handleRadius * 2 or 0 before it resets the corners.
     */
    private var cornerOffset = 100
    /**
     * Size in view pixels that both sides of the rectangle must strictly exceed in cropType 2,
     * checked by isValidSize.
     */
    private var minCropSize = 300
    /**
     * Provisional pixel values that onSizeChanged replaces with dp-based sizes; together they set
     * the half-size of a corner's hit box.
     */
    private var handleRadius = 8
    private var touchPadding = handleRadius * 2
    /**
     * Number of interior grid lines in each direction, so the rectangle is split into gridCount +
     * 1 = 3 bands each way.
     */
    private val gridCount = 2

    //四个点坐标
    private val topLeft = Point()
    private val topRight = Point()
    private val bottomLeft = Point()
    private val bottomRight = Point()

    //格子点坐标
    private val gridStartA = Point()
    /**
     * Scratch points that drawGrid reuses on every frame for grid line endpoints; they carry no
     * state between draws.
     */
    private val gridEndB = Point()
    private val gridEndA = Point()
    private val gridStartB = Point()

    private val primaryColor = Color.parseColor("#32c5ff")
    private val whiteColor = Color.parseColor("#ffffff")
    private val transparentColor = Color.parseColor("#00000000")
    private val shadowColor = Color.parseColor("#66f5f8fa")


    //矩形区域的阴影
    private val shadowPaint = Paint()
    private val shadowPath = Path()

    //角标颜色
    private val cornerPaint = Paint()

    private val fillPaint = Paint()

    //方框的描边颜色
    private val strokePaint = Paint()

    //格子线画笔
    private val gridPaint = Paint()

    /**
     * Mesh resolution for drawBitmapMesh in cropBitmap; createMeshVerts builds (40 + 1) * (40 + 1)
     * vertices from these counts.
     */
    private val gridRowCount = 40
    private val gridColumnCount = 40

    //设置裁切类型
    var cropType: Int = 0
        set(value) {
            field = value
            // Switching to 2 snaps the corners to their bounding box. For example, corners topLeft
            // (100,120), topRight (400,100), bottomLeft (90,500) and bottomRight (410,520) give
            // left 90, top 100, right 410 and bottom 520. Other values leave the corners where
            // they are.
            if (value == 2) {
                //将所有点变更为方形

                //先计算出所有点的x,y的最大值和最小值，然后组成区域，形状强制为矩形框

                val left = min(topLeft.x, bottomLeft.x)
                val top = min(topLeft.y, topRight.y)
                val right = max(topRight.x, bottomRight.x)
                val bottom = max(bottomLeft.y, bottomRight.y)

                topLeft.set(left, top)
                bottomLeft.set(left, bottom)
                topRight.set(right, top)
                bottomRight.set(right, bottom)
            }

            // Redraw in every case, because the frame colour, stroke width and grid depend on
            // cropType even when no corner moved.
            invalidate()
        }

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * Moves all four corners by the same amount with no clamping; the INSIDE drag passes a delta
     * already limited by clampInsideDelta.
     */
    private fun shiftPoints(deltaX: Int, deltaY: Int) {
        topLeft.set(topLeft.x + deltaX, topLeft.y + deltaY)
        topRight.set(topRight.x + deltaX, topRight.y + deltaY)
        bottomRight.set(bottomRight.x + deltaX, bottomRight.y + deltaY)
        bottomLeft.set(bottomLeft.x + deltaX, bottomLeft.y + deltaY)
    }

    /**
     * Moves one corner by a delta after clamping the target to the image bounds, then either
     * applies the move or drops it entirely so the shape stays valid for the current cropType.
     */
    private fun movePoint(deltaX: Int, deltaY: Int, point: Point) {
        val oldX = point.x
        val oldY = point.y

        var x = oldX + deltaX
        var y = oldY + deltaY

        if (x > maxX) {
            x = maxX
        }
        if (x < minX) {
            x = minX
        }
        if (y > maxY) {
            y = maxY
        }
        if (y < minY) {
            y = minY
        }
        // In rectangle mode the new corner is checked against the opposite corner, and a result
        // that is too small cancels the whole move. For example, topLeft (100,100) with
        // bottomRight (500,500) moved by (150,0) gives a width of 250, which is not above 300, so
        // nothing changes.
        if (cropType == 2) {
            // The == test compares coordinates, so the branch taken is the first corner whose
            // position equals the argument.
            if (point == topLeft) {
                if (!isValidSize(bottomRight.x - x, bottomRight.y - y)) {
                    return
                }
                // The two neighbouring corners follow the dragged one, so every edge stays
                // horizontal or vertical.
                bottomLeft.x = x
                topRight.y = y
            } else if (point == topRight) {
                if (!isValidSize(x - topLeft.x, bottomRight.y - y)) {
                    return
                }
                bottomRight.x = x
                topLeft.y = y
            } else if (point == bottomRight) {
                if (!isValidSize(x - topLeft.x, y - topLeft.y)) {
                    return
                }
                topRight.x = x
                bottomLeft.y = y
            } else if (point == bottomLeft) {
                if (!isValidSize(bottomRight.x - x, y - topLeft.y)) {
                    return
                }
                topLeft.x = x
                bottomRight.y = y
            }

            point.set(x, y)
        } else {
            // Free mode applies the move tentatively and restores the old position if a corner has
            // crossed the line through the top edge or the line through the bottom edge.
            point.set(x, y)
            val t = isSameSide(topLeft, topRight, bottomRight, bottomLeft) && isSameSide(
                bottomRight, bottomLeft, topLeft, topRight
            )
            if (!t) {
                point.set(oldX, oldY)
            }
        }
    }

    /**
     * Converts dp to pixels with the application's display density, adding 0.5 before truncating;
     * at density 3, 5dp gives 15.5, which becomes 15.
     */
    private fun dpToPx(dpValue: Float): Int {
        val displayMetrics = AnkerWorkApplication.context.resources.displayMetrics
        return (dpValue * displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 画矩形外部区域
     */
    private fun drawShade(canvas: Canvas) {
        shadowPaint.color = shadowColor
        shadowPaint.style = Paint.Style.FILL
        shadowPath.reset()
        shadowPath.moveTo(
            topLeft.x.toFloat(), topLeft.y.toFloat()
        )
        shadowPath.lineTo(
            topRight.x.toFloat(), topRight.y.toFloat()
        )
        shadowPath.lineTo(
            bottomRight.x.toFloat(), bottomRight.y.toFloat()
        )
        shadowPath.lineTo(
            bottomLeft.x.toFloat(), bottomLeft.y.toFloat()
        )
        shadowPath.close()
        // The clip is saved and restored so that the later handle and frame drawing is not
        // confined to the area outside the quad.
        canvas.save()
        // DIFFERENCE keeps only the area outside the quadrilateral, so the translucent tint covers
        // everything except the crop region.
        canvas.clipPath(shadowPath, Region.Op.DIFFERENCE)
        canvas.drawColor(shadowColor)
        canvas.restore()
    }

    /**
     * 绘制矩形边框
     */
    private fun drawFrame(canvas: Canvas) {
        // cropType 2 draws a thin white frame followed by the grid; other types draw a 2dp blue
        // frame with no grid. Stroke settings are reapplied on every draw because the paint is
        // shared.
        if (cropType != 2) {
            strokePaint.color = primaryColor
            strokePaint.strokeWidth = dpToPx(2f).toFloat()
            strokePaint.isAntiAlias = true
            canvas.apply {
                drawLine(
                    topLeft.x.toFloat(),
                    topLeft.y.toFloat(),
                    topRight.x.toFloat(),
                    topRight.y.toFloat(),
                    strokePaint
                )
                drawLine(
                    topLeft.x.toFloat(),
                    topLeft.y.toFloat(),
                    bottomLeft.x.toFloat(),
                    bottomLeft.y.toFloat(),
                    strokePaint
                )
                drawLine(
                    bottomRight.x.toFloat(),
                    bottomRight.y.toFloat(),
                    topRight.x.toFloat(),
                    topRight.y.toFloat(),
                    strokePaint
                )
                drawLine(
                    bottomRight.x.toFloat(),
                    bottomRight.y.toFloat(),
                    bottomLeft.x.toFloat(),
                    bottomLeft.y.toFloat(),
                    strokePaint
                )
            }
        } else {
            strokePaint.color = whiteColor
            strokePaint.strokeWidth = dpToPx(1f).toFloat()
            strokePaint.isAntiAlias = true
            canvas.apply {
                drawLine(
                    topLeft.x.toFloat(),
                    topLeft.y.toFloat(),
                    topRight.x.toFloat(),
                    topRight.y.toFloat(),
                    strokePaint
                )
                drawLine(
                    topLeft.x.toFloat(),
                    topLeft.y.toFloat(),
                    bottomLeft.x.toFloat(),
                    bottomLeft.y.toFloat(),
                    strokePaint
                )
                drawLine(
                    bottomRight.x.toFloat(),
                    bottomRight.y.toFloat(),
                    topRight.x.toFloat(),
                    topRight.y.toFloat(),
                    strokePaint
                )
                drawLine(
                    bottomRight.x.toFloat(),
                    bottomRight.y.toFloat(),
                    bottomLeft.x.toFloat(),
                    bottomLeft.y.toFloat(),
                    strokePaint
                )
            }

            drawGrid(canvas)
        }
    }

    /**
     * 绘制格子线
     */
    private fun drawGrid(canvas: Canvas) {
        gridPaint.color = Color.WHITE
        gridPaint.strokeWidth = 2f
        gridPaint.isAntiAlias = true

        // Each pass i places points at i/3 along the top and bottom edges and joins them, then
        // does the same on the left and right edges. With topLeft (0,0) and topRight (300,0), the
        // top points fall at x 100 and 200. The division is integer, so offsets round toward zero.
        for (i in 1..gridCount) {
            val startA_dx = abs(topLeft.x - topRight.x) / (gridCount + 1) * i
            val startA_dy = abs((topLeft.y - topRight.y) / (gridCount + 1) * i)
            // The offset is added or subtracted depending on which corner has the smaller
            // coordinate, so the lines follow the direction of a tilted edge.
            val startA_x = if (topLeft.x < topRight.x) topLeft.x + startA_dx else topLeft.x - startA_dx
            val startA_y = if (topLeft.y < topRight.y) topLeft.y + startA_dy else topLeft.y - startA_dy
            gridStartA.set(startA_x, startA_y)

            val endA_dx = abs((bottomLeft.x - bottomRight.x) / (gridCount + 1) * i)
            val endA_dy = abs((bottomLeft.y - bottomRight.y) / (gridCount + 1) * i)
            val endA_x = if (bottomLeft.x < bottomRight.x) bottomLeft.x + endA_dx else bottomLeft.x - endA_dx
            val endA_y = if (bottomLeft.y < bottomRight.y) bottomLeft.y + endA_dy else bottomLeft.y - endA_dy
            gridEndA.set(endA_x, endA_y)
            canvas.drawLine(gridStartA.x.toFloat(), gridStartA.y.toFloat(), gridEndA.x.toFloat(), gridEndA.y.toFloat(), gridPaint)

            val startB_dx = abs((topLeft.x - bottomLeft.x) / (gridCount + 1) * i)
            val startB_dy = abs((topLeft.y - bottomLeft.y) / (gridCount + 1) * i)
            val startB_x = if (topLeft.x < bottomLeft.x) topLeft.x + startB_dx else topLeft.x - startB_dx
            val startB_y = if (topLeft.y < bottomLeft.y) topLeft.y + startB_dy else topLeft.y - startB_dy
            gridStartB.set(startB_x, startB_y)

            val endB_dx = abs((topRight.x - bottomRight.x) / (gridCount + 1) * i)
            val endB_dy = abs((topRight.y - bottomRight.y) / (gridCount + 1) * i)
            val endB_x = if (topRight.x < bottomRight.x) topRight.x + endB_dx else topRight.x - endB_dx
            val endB_y = if (topRight.y < bottomRight.y) topRight.y + endB_dy else topRight.y - endB_dy
            gridEndB.set(endB_x, endB_y)
            canvas.drawLine(gridStartB.x.toFloat(), gridStartB.y.toFloat(), gridEndB.x.toFloat(), gridEndB.y.toFloat(), gridPaint)
        }
    }

    /**
     * 画四个角的圆点
     */
    private fun drawHandles(canvas: Canvas) {
        // Handle colour matches the frame: white in rectangle mode, blue otherwise.
        if (cropType != 2) {
            cornerPaint.color = primaryColor
        } else {
            cornerPaint.color = whiteColor
        }
        cornerPaint.style = Paint.Style.FILL
        canvas.apply {
            drawCircle(topLeft.x.toFloat(), topLeft.y.toFloat(), handleRadius.toFloat(), cornerPaint)
            drawCircle(topRight.x.toFloat(), topRight.y.toFloat(), handleRadius.toFloat(), cornerPaint)
            drawCircle(bottomLeft.x.toFloat(), bottomLeft.y.toFloat(), handleRadius.toFloat(), cornerPaint)
            drawCircle(bottomRight.x.toFloat(), bottomRight.y.toFloat(), handleRadius.toFloat(), cornerPaint)
        }
    }

    /**
     * Builds an evenly spaced grid of x,y pairs, row by row, over a bitmap of the given size for
     * drawBitmapMesh. For a width of 400, dx is 10, so column 40 lands on 400.
     */
    private fun createMeshVerts(widthBitmap: Int, heightBitmap: Int): FloatArray {
        val cols = gridColumnCount
        val rows = gridRowCount
        val verts = FloatArray(2 * (cols + 1) * (rows + 1))
        val dx = widthBitmap.toFloat() / cols
        val dy = heightBitmap.toFloat() / rows
        for (y in 0..rows) {
            for (x in 0..cols) {
                verts[(y * (rows + 1) + x) * 2] = x * dx
                verts[(y * (rows + 1) + x) * 2 + 1] = y * dy
            }
        }
        return verts
    }

    /**
     * Returns the part of a delta that one point can take without leaving the image bounds. For
     * example, with minX 0, point.x 10 and deltaX -30, the returned x is -10.
     */
    private fun clampedDelta(
        deltaX: Int,
        deltaY: Int,
        point: Point
    ): Point {
        var dx = point.x + deltaX
        var dy = point.y + deltaY
        if (dx < minX) {
            dx = minX
        }
        if (dx > maxX) {
            dx = maxX
        }
        if (dy < minY) {
            dy = minY
        }
        if (dy > maxY) {
            dy = maxY
        }

        return Point(dx - point.x, dy - point.y)
    }

    /**
     * 判断点在线段同侧
     */
    private fun isSameSide(
        line1: Point,
        line2: Point,
        point1: Point,
        point2: Point
    ): Boolean {
        // The sign of the cross product tells which side of the line through line1 and line2 each
        // point lies on. A positive product means both points lie strictly on the same side, while
        // a point on the line gives zero and so false.
        val dx = line1.x - line2.x
        val dy = line1.y - line2.y
        val s1 = ((point1.y - line2.y) * dx - (point1.x - line2.x) * dy).toLong()
        val s2 = ((point2.y - line2.y) * dx - (point2.x - line2.x) * dy).toLong()
        return s1 * s2 > 0
    }

    /**
     * 点是否在矩形框内
     */
    private fun isInside(point: Point): Boolean {
        val x = point.x
        val y = point.y

        val l1 = topLeft
        val l2 = topRight
        val l3 = bottomRight
        val l4 = bottomLeft

        // 边  l41 l12 l23 l34
        val dl41 = (l1.x - l4.x) * (y - l4.y) - (l1.y - l4.y) * (x - l4.x)
        val dl12 = (l2.x - l1.x) * (y - l1.y) - (l2.y - l1.y) * (x - l1.x)
        val dl23 = (l3.x - l2.x) * (y - l2.y) - (l3.y - l2.y) * (x - l2.x)
        val dl34 = (l4.x - l3.x) * (y - l3.y) - (l4.y - l3.y) * (x - l3.x)

        // A point is strictly inside when all four edge cross products share a sign, which accepts
        // either winding order; a point exactly on an edge counts as outside.
        return dl41 > 0 && dl12 > 0 && dl23 > 0 && dl34 > 0 || dl41 < 0 && dl12 < 0 && dl23 < 0 && dl34 < 0
    }

    private fun isWithinRect(point: Point, rect: Rect): Boolean {
        // Hit test on the handle box widened by touchPadding on every side; with handleRadius 15
        // and touchPadding 18 the box reaches 33 px either side of the corner.
        return point.x >= rect.left - touchPadding && point.x <= rect.right + touchPadding && point.y >= rect.top - touchPadding && point.y <= rect.bottom + touchPadding
    }

    /**
     * 判断是否可形成最裁剪区域
     */
    private fun isValidSize(width: Int, height: Int): Boolean {
        // Both sides must strictly exceed minCropSize, so zero or negative sizes from crossed
        // corners also fail.
        return width > minCropSize && height > minCropSize
    }

    /**
     * 根据移动方向，计算整体移动距离
     */
    private fun clampInsideDelta(
        deltaX: Int,
        deltaY: Int
    ): Point {
        // Each corner's allowed delta is computed, and on each axis the one with the smallest
        // magnitude is kept, so the quad moves rigidly and no corner leaves the bounds. The local
        // minX and minY shadow the bound fields of the same name. For example, topLeft.x 10 at
        // minX 0 with deltaX -30 makes every corner move by -10.
        val dtl = clampedDelta(deltaX, deltaY, topLeft)
        val dtr = clampedDelta(deltaX, deltaY, topRight)
        val db = clampedDelta(deltaX, deltaY, bottomRight)
        val dbl = clampedDelta(deltaX, deltaY, bottomLeft)

        val minX = min(
            abs(dtl.x),
            min(abs(dtr.x), min(abs(db.x), abs(dbl.x)))
        )
        val minY = min(
            abs(dtl.y),
            min(abs(dtr.y), min(abs(db.y), abs(dbl.y)))
        )

        // When magnitudes tie, the first corner in the listed order wins, and that corner's sign
        // is kept.
        val newX = when (minX) {
            abs(dtl.x) -> {
                dtl.x
            }

            abs(dtr.x) -> {
                dtr.x
            }

            abs(db.x) -> {
                db.x
            }

            abs(dbl.x) -> {
                dbl.x
            }

            else -> {
                0
            }
        }
        val newY = when (minY) {
            abs(dtl.y) -> {
                dtl.y
            }

            abs(dtr.y) -> {
                dtr.y
            }

            abs(db.y) -> {
                db.y
            }

            abs(dbl.y) -> {
                dbl.y
            }

            else -> {
                0
            }
        }

        return Point(newX, newY)
    }

    /**
     * 开始拖拽,定位坐标位置
     */
    private fun startDrag(event: MotionEvent) {
        //认定最多只能有1点触摸
        touchX = event.x
        touchY = event.y
        val point = Point(event.x.toInt(), event.y.toInt())
        // The touch starts as INSIDE or OUTSIDE, and a hit on a handle overrides it. Handles are
        // checked in a fixed order, so where hit boxes overlap topLeft wins, then topRight,
        // bottomRight and bottomLeft.
        dragPosition = if (isInside(point)) {
            CropPosition.INSIDE
        } else {
            CropPosition.OUTSIDE
        }
        if (isWithinRect(
                point,
                handleRect(topLeft)
            )
        ) {
            dragPosition = CropPosition.TOP_LEFT
        } else if (isWithinRect(
                point,
                handleRect(topRight)
            )
        ) {
            dragPosition = CropPosition.TOP_RIGHT
        } else if (isWithinRect(
                point,
                handleRect(bottomRight)
            )
        ) {
            dragPosition = CropPosition.BOTTOM_RIGHT
        } else if (isWithinRect(
                point,
                handleRect(bottomLeft)
            )
        ) {
            dragPosition = CropPosition.BOTTOM_LEFT
        }

    }

    /**
     * 拖拽
     */
    private fun updateDrag(event: MotionEvent) {
        // The delta is measured from the anchor and truncated to whole pixels. A fraction of a
        // pixel is carried over to the next event.
        val dx = (event.x - touchX).toInt()
        val dy = (event.y - touchY).toInt()
        // OUTSIDE and a null position leave the quad alone, but the anchor below still advances.
        dragPosition?.apply {
            when (this) {
                CropPosition.TOP_LEFT -> {
                    movePoint(dx, dy, topLeft)
                    invalidate()
                }

                CropPosition.TOP_RIGHT -> {
                    movePoint(dx, dy, topRight)
                    invalidate()
                }

                CropPosition.BOTTOM_LEFT -> {
                    movePoint(dx, dy, bottomLeft)
                    invalidate()
                }

                CropPosition.BOTTOM_RIGHT -> {
                    movePoint(dx, dy, bottomRight)
                    invalidate()
                }

                CropPosition.INSIDE -> {
                    val clampDelta = clampInsideDelta(dx, dy)
                    shiftPoints(clampDelta.x, clampDelta.y)
                    invalidate()
                }

                else -> {}
            }
        }
        // The anchor advances by the truncated delta even when movePoint rejected the move, so a
        // refused step is not retried on later events.
        touchX += dx
        touchY += dy
    }

    /**
            可触摸区域
     */
    private fun handleRect(
        point: Point
    ): Rect {
        // Square of side 2 * handleRadius centred on the corner; isWithinRect widens it by
        // touchPadding.
        return Rect(
            point.x - handleRadius,
            point.y - handleRadius,
            point.x + handleRadius,
            point.y + handleRadius
        )
    }

    /**
     * 布局调整，防止超出预览界面
     */
    private fun updateBounds(
        isResetPoint: Boolean
    ) {
        // The image is fitted into the view by the larger of the two size ratios and centred. For
        // a 2000x1000 bitmap in a 1000x1000 view the ratio is 2 and the shown height is 500, so
        // minY and maxY become 250 and 750 while x spans the full width.
        val scale: Float = bitmap.width * 1f / width
        val scale2: Float = bitmap.height * 1f / height
        val maxScale = max(scale, scale2)
        var tempMinX = 0
        var tempMinY = 0
        var tempMaxX = width
        var tempMaxY = height
        //检测出真实图片的虚拟边界
        if (maxScale == bitmap.height * 1f / height) {
            val realWidth = (bitmap.width / maxScale).toInt()
            val padding = (width - realWidth) / 2
            tempMinX = padding
            tempMaxX = width - padding
            tempMinY = 0
            tempMaxY = height
        } else {
            val realHeight = (bitmap.height / maxScale).toInt()
            val padding = (height - realHeight) / 2
            tempMinX = 0
            tempMaxX = width
            tempMinY = padding
            tempMaxY = height - padding
        }
        minX = tempMinX
        minY = tempMinY
        maxX = tempMaxX
        maxY = tempMaxY

        // The inset becomes handleRadius * 2 only if the bounds are at least as large as the
        // current inset in both directions, otherwise 0; later calls compare against this new
        // value.
        cornerOffset = if (maxX - tempMinX >= cornerOffset && maxY - tempMinY >= cornerOffset) {
            handleRadius * 2
        } else {
            0
        }
        // Only a reset moves the corners, placing them at the inset bounds; restored data keeps
        // its saved corners.
        if (isResetPoint) {
            topLeft.set(
                tempMinX + cornerOffset,
                tempMinY + cornerOffset
            )
            topRight.set(
                tempMaxX - cornerOffset,
                tempMinY + cornerOffset
            )
            bottomLeft.set(
                tempMinX + cornerOffset,
                tempMaxY - cornerOffset
            )
            bottomRight.set(
                tempMaxX - cornerOffset,
                tempMaxY - cornerOffset
            )
        }
    }

    /**
     * Maps the corners into bitmap pixels, masks and cuts out the quad, warps it to a rectangle,
     * and passes the corner text to cropListener.
     */
    fun cropBitmap(cropListener: CropCallback) {
        if (topLeft == null) {
            return
        }
        val scale = bitmap.width * 1f / width
        val scale2 = bitmap.height * 1f / height
        // 将viewPoint的坐标转换为bitmap的真实的位置
        val scaleMax = max(scale, scale2)
        val bitmapPointTopLeft = Point(
            ((topLeft.x - minX) * scaleMax).toInt(), ((topLeft.y - minY) * scaleMax).toInt()
        )
        val bitmapPointTopRight = Point(
            ((topRight.x - minX) * scaleMax).toInt(), ((topRight.y - minY) * scaleMax).toInt()
        )
        val bitmapPointBottomLeft = Point(
            ((bottomLeft.x - minX) * scaleMax).toInt(), ((bottomLeft.y - minY) * scaleMax).toInt()
        )
        val bitmapPointBottomRight = Point(
            ((bottomRight.x - minX) * scaleMax).toInt(), ((bottomRight.y - minY) * scaleMax).toInt()
        )
        Log.e(
            "stk",
            "bitmapPoints=${bitmapPointTopLeft.toString()} ${bitmapPointTopRight.toString()} ${bitmapPointBottomRight.toString()} ${bitmapPointBottomLeft.toString()} "
        )
        //画框cutBitmap
        val cutBitmap = Bitmap.createBitmap(bitmap.width + 2, bitmap.height + 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(cutBitmap)
        val paint = Paint()
        val path = Path()
        path.moveTo(
            bitmapPointTopLeft.x.toFloat(), bitmapPointTopLeft.y.toFloat()
        )
        path.lineTo(
            bitmapPointTopRight.x.toFloat(), bitmapPointTopRight.y.toFloat()
        )
        path.lineTo(
            bitmapPointBottomRight.x.toFloat(), bitmapPointBottomRight.y.toFloat()
        )
        path.lineTo(
            bitmapPointBottomLeft.x.toFloat(), bitmapPointBottomLeft.y.toFloat()
        )
        path.close()
        canvas.drawPath(path, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        // Bounding box of the quad in bitmap pixels, taken from the corners on each side; an empty
        // box is reported as an empty string and no bitmap is built.
        val rect = Rect(
            min(bitmapPointTopLeft.x, bitmapPointBottomLeft.x),
            min(bitmapPointTopLeft.y, bitmapPointTopRight.y),
            max(bitmapPointBottomRight.x, bitmapPointTopRight.x),
            max(bitmapPointBottomRight.y, bitmapPointBottomLeft.y)
        )
        if (rect.width() <= 0 || rect.height() <= 0) {
            cropListener.onCropped("")
            return
        }
        val cut = Bitmap.createBitmap(
            cutBitmap, rect.left, rect.top, rect.width(), rect.height()
        )

        val cutTopLeft = Point()
        val cutTopRight = Point()
        val cutBottomLeft = Point()
        val cutBottomRight = Point()

        // Corner positions relative to the bounding box: a corner set in from its neighbour takes
        // the difference as its offset. For example, bitmap topLeft (120,0) and bottomLeft
        // (100,400) give rect.left 100, cutTopLeft.x 20 and cutBottomLeft.x 0.
        cutTopLeft.x = if (bitmapPointTopLeft.x > bitmapPointBottomLeft.x) {
            bitmapPointTopLeft.x - bitmapPointBottomLeft.x
        } else {
            0
        }
        cutTopLeft.y = if (bitmapPointTopLeft.y > bitmapPointTopRight.y) {
            bitmapPointTopLeft.y - bitmapPointTopRight.y
        } else {
            0
        }
        cutTopRight.x = if (bitmapPointTopRight.x > bitmapPointBottomRight.x) {
            rect.width()
        } else {
            rect.width() - abs(bitmapPointBottomRight.x - bitmapPointTopRight.x)
        }
        cutTopRight.y = if (bitmapPointTopLeft.y > bitmapPointTopRight.y) {
            0
        } else {
            abs(bitmapPointTopLeft.y - bitmapPointTopRight.y)
        }
        cutBottomLeft.x = if (bitmapPointTopLeft.x > bitmapPointBottomLeft.x) {
            0
        } else {
            abs(bitmapPointTopLeft.x - bitmapPointBottomLeft.x)
        }
        cutBottomLeft.y = if (bitmapPointBottomLeft.y > bitmapPointBottomRight.y) {
            rect.height()
        } else {
            rect.height() - abs(bitmapPointBottomRight.y - bitmapPointBottomLeft.y)
        }
        cutBottomRight.x = if (bitmapPointTopRight.x > bitmapPointBottomRight.x) {
            rect.width() - abs(bitmapPointBottomRight.x - bitmapPointTopRight.x)
        } else {
            rect.width()
        }
        cutBottomRight.y = if (bitmapPointBottomLeft.y > bitmapPointBottomRight.y) {
            rect.height() - abs(bitmapPointBottomRight.y - bitmapPointBottomLeft.y)
        } else {
            rect.height()
        }
        Log.e(
            "stk",
            "cutPoints=${cutTopLeft.toString()} ${cutTopRight.toString()} ${cutBottomRight.toString()} ${cutBottomLeft.toString()} "
        )
        val cropWidth = cut.width.toFloat()
        val cropHeight = cut.height.toFloat()
        val srcPoint = floatArrayOf(
            cutTopLeft.x.toFloat(),
            cutTopLeft.y.toFloat(),
            cutTopRight.x.toFloat(),
            cutTopRight.y.toFloat(),
            cutBottomRight.x.toFloat(),
            cutBottomRight.y.toFloat(),
            cutBottomLeft.x.toFloat(),
            cutBottomLeft.y.toFloat()
        )
        val dstPoint = floatArrayOf(
            0f, 0f, cropWidth, 0f, cropWidth, cropHeight, 0f, cropHeight
        )
        val matrix = Matrix()
        // setPolyToPoly with four point pairs maps the quad's corners onto the corners of a
        // rectangle the size of the cut, which straightens a tilted crop.
        matrix.setPolyToPoly(srcPoint, 0, dstPoint, 0, 4)
        val cropResultBitmap = Bitmap.createBitmap(
            cut.width, cut.height, Bitmap.Config.ARGB_8888
        )
        val canvas1 = Canvas(cropResultBitmap)
        canvas1.concat(matrix)
        // The cut is drawn through the mesh from createMeshVerts, with the matrix applied, into a
        // new bitmap of the same size.
        canvas1.drawBitmapMesh(
            cut, gridColumnCount, gridRowCount, createMeshVerts(
                cut.width, cut.height
            ), 0, null, 0, null
        )
        // The text holds the four view corners as x,y pairs separated by semicolons, in the order
        // topLeft, topRight, bottomRight, bottomLeft. After a dash come the same corners in bitmap
        // pixels, then a dash and cropType. setCropData reads back only the first section.
        val cropInfo =
            "${topLeft.x},${topLeft.y};${topRight.x},${topRight.y};${bottomRight.x},${bottomRight.y};${bottomLeft.x},${bottomLeft.y}" +
                    "-" + "${bitmapPointTopLeft.x},${bitmapPointTopLeft.y};${bitmapPointTopRight.x},${bitmapPointTopRight.y};${bitmapPointBottomRight.x},${bitmapPointBottomRight.y};${bitmapPointBottomLeft.x},${bitmapPointBottomLeft.y}" +
                    "-$cropType"

        cropListener.onCropped(cropInfo)

    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Shade is drawn first, then handles, then the frame, so frame lines are painted over the
        // handle dots.
        drawShade(canvas)
        drawHandles(canvas)
        drawFrame(canvas)
    }

    override fun onMeasure(
        widthMeasureSpec: Int, heightMeasureSpec: Int
    ) {
        super.onMeasure(
            widthMeasureSpec,
            heightMeasureSpec
        )
    }

    override fun onSizeChanged(
        w: Int, h: Int, oldw: Int, oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Handle sizes switch to dp-based pixels once the view has a size; the hit box half-width
        // is then the sum of these two values.
        handleRadius = dpToPx(5f)
        touchPadding = dpToPx(6f)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true on down makes the view receive the following move events; the
                // parent may still intercept until the first move arrives.
                parent.requestDisallowInterceptTouchEvent(false)
                startDrag(event)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Once a move arrives, the parent is asked not to intercept, so a scrolling
                // container does not take over the drag.
                parent.requestDisallowInterceptTouchEvent(true)
                updateDrag(event)
                return true
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
        }
        return false
    }

    fun setBitmap(
        bitmap: Bitmap
    ) {
        // bitmap is lateinit, so this must be called before setCropData or cropBitmap, which both
        // read it.
        this.bitmap = bitmap
    }

    fun setCropData(
        cropData: String
    ) {
        // Non-empty data restores the saved view corners and recomputes only the bounds, while
        // empty data computes the bounds and places default corners. The data must hold at least
        // four x,y pairs before its first dash.
        if (cropData.isNotEmpty()) {
            val src = ArrayList<Int>()
            val scvList = cropData.split("-")[0].split(";")
            scvList.forEach {
                val pointArr = it.split(",")
                src.add(pointArr[0].toInt())
                src.add(pointArr[1].toInt())
            }
            topLeft.set(
                src[0], src[1]
            )
            topRight.set(src[2], src[3])
            bottomRight.set(src[4], src[5])
            bottomLeft.set(src[6], src[7])
            updateBounds(false)
        } else {
            updateBounds(true)
        }
        invalidate()
    }

}
