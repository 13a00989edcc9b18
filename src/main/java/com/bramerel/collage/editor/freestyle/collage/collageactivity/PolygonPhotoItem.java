/*
 * Shows one photo clipped to a polygon cell of a collage and lets the user pan, zoom, rotate and
 * flip it. Constructors store the vertices and offset, build polygonPath, then initialize
 * snapshots it as basePath and originalBounds, creates the paints, fits the photo to cover the
 * bounds with fillBounds and builds a hit region. scaleShape shrinks the clip according to fitMode
 * and recomputes pathBounds, while draw paints the clip shape into a saved layer and then the
 * photo with SRC_IN so only pixels inside the shape survive. Gestures and performAction all edit
 * the one transform matrix, and clampScale keeps its scale within the limits fillBounds sets.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;

public class PolygonPhotoItem {
    Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Vertex indices whose horizontal padding is doubled in buildPaddedPath; each must be a valid
     * index into points.
     */
    int[] fixedIndices;
    /**
     * Vertices in cell-local coordinates, before offsetX/offsetY are applied.
     */
    PointF[] points;
    /**
     * Maps photo pixel coordinates to canvas coordinates; fillBounds replaces it with a new Matrix
     * object.
     */
    Matrix transform;
    /**
     * Nudge distances for performAction, lazily set to 1% of the photo size.
     */
    float stepX = 0.0f, stepY = 0.0f;
    PointF center = new PointF();
    float[] centerPoints = new float[2];
    Matrix inverseMatrix = new Matrix();
    private Bitmap sourceBitmap = null;
    private Matrix bitmapMatrix = new Matrix();

    /**
     * Set to half and double the cover scale by setScaleLimits.
     */
    float maxScale = 1.0f, minScale = 1.0f;
    int offsetX = 0, offsetY = 0;
    /**
     * Photo center saved by rotateAroundCenter and reused as the pivot in clampScale; it stays (0,
     * 0) until a rotation is made.
     */
    float[] pivotPoints = new float[2];
    /**
     * Scratch array shared by getCenterPoints and both hit tests, so a returned array is
     * overwritten by the next of these calls.
     */
    float[] pointBuffer = new float[2];
    RectF pathBounds;
    RectF handleRect, drawBounds = new RectF();
    final float handleSize = 60;
    private float shrinkFactor = 0.95f;
    private float growFactor = 1.05f;
    /**
     * Unshrunk copy of the clip taken in initialize; the matrix-scaled mode scales from it and the
     * mirrored clear pass draws it.
     */
    Path basePath;
    private RectF frameBounds;
    private RectF insetBounds = new RectF();
    Bitmap imageBitmap,maskBitmap;
    private Paint clearPaint, outlinePaint;
    Paint maskPaint;
    Paint bitmapPaint;
    float padding = 8;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fits sourceBitmap into originalBounds; used only by the mirrored clear pass.
     */
    Matrix photoMatrix = new Matrix();
    float currentPadding = padding;
    float[] matrixValues = new float[9];

    Region hitRegion;
    private Bitmap photoBitmap;
    private int photoHeight;
    int photoWidth;
    private int shapeId;
    int sideCount = 6;
    int state = 0;
    RectF originalBounds;
    float hitRadius = 0;
    int tolerance = 16;
    Matrix scaleMatrix;
    /**
     * 1 from the public constructor, 3 from the one taking a source bitmap.
     */
    private int fitMode;
    /**
     * Current clip shape in canvas coordinates, already offset.
     */
    Path polygonPath;
    /**
     * Length of the transformed x axis, sqrt(scaleX² + skewY²), so rotation and flips do not
     * change it: scale 2 rotated 90° gives scaleX 0, skewY 2, hence 2. A zero length falls back to
     * 1.
     */
    float getScale() {
        transform.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        float scale = (float) Math.sqrt((scaleX * scaleX) + (skewY * skewY));
        if (scale <= 0)
            return 1.0f;
        else
            return scale;
    }




    /**
     * Builds a fresh path from points in cell coordinates; every caller applies the offset
     * afterwards. Even-odd fill turns self-overlapping regions into holes.
     */
    void buildPath()
    {
        polygonPath = new Path();
        polygonPath.setFillType(Path.FillType.EVEN_ODD);
        polygonPath.moveTo(this.points[0].x, this.points[0].y);


        for (int i = 1; i < this.points.length; i++) {
            polygonPath.lineTo(this.points[i].x, points[i].y);
        }
        polygonPath.lineTo(this.points[0].x, this.points[0].y);
        polygonPath.close();
    }

    /**
     * Must follow initialize, which creates both paints; a later initialize (through updatePoints)
     * sets outlinePaint back to a 3-pixel corner.
     */
    public void setCornerEffect(CornerPathEffect pathEffect) {
        outlinePaint.setPathEffect(pathEffect);
        clearPaint.setPathEffect(pathEffect);
    }

    /**
     * Sets fitMode 3, so the source bitmap is drawn as the clip shape. The photo size and fitMode
     * are set before initialize because fillBounds divides by the photo size and checks fitMode;
     * photoBitmap must be non-null.
     */
    PolygonPhotoItem(PointF[] polygonPoints, Bitmap photoBitmap, int[] fixedIndices, int offsetX, int offsetY, Bitmap sourceBitmap, boolean fromEditor, int shape, boolean fitToStage, Bitmap maskBitmap, Bitmap imageBitmap, int shapeId) {

        this.sourceBitmap  = sourceBitmap;
        this.points = polygonPoints;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.maskBitmap = maskBitmap;
        this.imageBitmap = imageBitmap;
        this.shapeId=shapeId;

        buildPath();
        polygonPath.offset(this.offsetX, this.offsetY);
        this.fixedIndices = fixedIndices;

        this.photoBitmap = photoBitmap;
        this.photoWidth = this.photoBitmap.getWidth();
        this.photoHeight = this.photoBitmap.getHeight();
        this.fitMode=3;
        initialize(fromEditor, shape, false, 0, 0);
    }

    /**
     * Same setup as the other constructor but with fitMode 1 and no source bitmap, so the clip is
     * the padded polygon.
     */
    public PolygonPhotoItem(PointF[] polygonPoints, Bitmap photoBitmap, int[] fixedIndices, int offsetX, int offsetY, boolean fromEditor, int shape, boolean fitToStage, Bitmap maskBitmap, Bitmap imageBitmap, int shapeId) {

        this.points = polygonPoints;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.maskBitmap = maskBitmap;
        this.imageBitmap = imageBitmap;
        this.shapeId=shapeId;

        buildPath();
        polygonPath.offset(this.offsetX, this.offsetY);
        this.fixedIndices = fixedIndices;

        this.photoBitmap = photoBitmap;
        this.photoWidth = this.photoBitmap.getWidth();
        this.photoHeight = this.photoBitmap.getHeight();
        this.fitMode=1;
        initialize(fromEditor, shape, false, 0, 0);
    }


    /**
     * Replaces polygonPath with a single rectangle, frameBounds shrunk by scaleFactor on every
     * side.
     */
    void insetFrame(float scaleFactor) {
        insetBounds.set(frameBounds.left + scaleFactor, frameBounds.top + scaleFactor, frameBounds.right - scaleFactor, frameBounds.bottom - scaleFactor);
        polygonPath.rewind();
        polygonPath.addRect(insetBounds, Path.Direction.CCW);
    }

    /**
     * Because basePath and originalBounds are snapshots of the path here, scaleShape always works
     * from this state and repeated calls do not compound.
     */
    public void initialize(boolean fromEditor, int shapeIndex, boolean resetTransform, int touchX, int touchY) {
        pathBounds = new RectF();
        basePath = new Path(polygonPath);
        polygonPath.computeBounds(pathBounds, true);
        originalBounds = new RectF(pathBounds);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setFilterBitmap(true);
        // SRC_IN keeps the photo only where the layer already holds the shape's pixels.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setFilterBitmap(true);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR erases whatever it draws over, used to punch the cell out in the mirrored pass.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setFilterBitmap(true);
        // Resets the transform, so any pan, zoom or rotation is lost every time initialize runs.
        fillBounds();
        outlinePaint.setPathEffect(new CornerPathEffect(3));

        scaleMatrix = new Matrix();
        hitRegion = new Region();
        // The clip region uses the path bounds truncated to ints.
        hitRegion.setPath(polygonPath, new Region((int) pathBounds.left, (int) pathBounds.top, (int) pathBounds.right, (int) pathBounds.bottom));
    }


    /**
     * scaleValue is a padding in pixels. Mode 1 pulls each vertex toward the original center, mode
     * 2 insets a rectangle, and otherwise basePath is scaled about its center by (w - 2p) / w:
     * widthScale 400 with padding 10 gives 380/400 = 0.95.
     */
    public void scaleShape(float scaleValue, float widthScale, float heightScale) {
        float actualScale = scaleValue;
        if (fitMode == 1) {
            buildPaddedPath(points, polygonPath, actualScale, originalBounds.centerX(), originalBounds.centerY());
        } else if (fitMode == 2) {
            insetFrame(actualScale);
        } else {
            float resizedWidth = widthScale - (actualScale * 2.0f);
            float resizedHeight = heightScale - (actualScale * 2.0f);
            scaleMatrix.reset();
            scaleMatrix.setScale((resizedWidth / widthScale),
                    (resizedHeight / heightScale),
                    originalBounds.centerX(), originalBounds.centerY());
            basePath.transform(scaleMatrix, polygonPath);
        }
        // Only the clip bounds change; the photo transform is not refit.
        polygonPath.computeBounds(pathBounds, true);
        if (fitMode == 3) {
            // In mode 3 the source bitmap matrices are refit to the new bounds.
            updateBitmapMatrices();
        }
    }

    // Rebuilds the polygon with every vertex pulled toward the center by the padding;
    // fixed indices get twice the horizontal padding.
    void buildPaddedPath(PointF[] points, Path polygonPath, float scaleValue, float pathWidth, float pathHeight) {
        // The center is converted back to cell coordinates because points are unoffset; the offset
        // is applied again after the path is built.
        float adjustedX = pathWidth - this.offsetX;
        float adjustedY = pathHeight - this.offsetY;
        polygonPath.rewind();
        polygonPath.setFillType(Path.FillType.EVEN_ODD);
        int pointCount = points.length;
        float[] adjustments = new float[pointCount];
        for (int i = 0; i < adjustments.length; i++) {
            adjustments[i] = scaleValue;
        }
        // Only x uses the per-vertex adjustments; y always moves by scaleValue.
        if (fixedIndices != null) {
            for (int fixedIndex : fixedIndices)
                adjustments[fixedIndex] = scaleValue * 2;
        }
        // Example: with padding 8 and center x 100, a vertex at x 0 moves to 8, one at 200 to 192,
        // and one at 100 stays.
        polygonPath.moveTo(adjustTowards(points[0].x, adjustments[0], adjustedX), adjustTowards(points[0].y, scaleValue, adjustedY));
        for (int i = 1; i < pointCount; ++i) {
            polygonPath.lineTo(adjustTowards(points[i].x, adjustments[i], adjustedX), adjustTowards(points[i].y, scaleValue, adjustedY));
        }
        polygonPath.lineTo(adjustTowards(points[0].x, adjustments[0], adjustedX), adjustTowards(points[0].y, scaleValue, adjustedY));
        polygonPath.close();
        polygonPath.offset(offsetX, offsetY);
    }

    // Moves x by padding toward target; unchanged when already equal.
    float adjustTowards(float x, float padding, float target) {
        if (x > target)
            return x - padding;
        else if (x < target)
            return x + padding;
        else return x;
    }

    /**
     * Cover fit: the larger ratio makes the photo fill the bounds, and half the overflow is
     * subtracted to center it. Example: bounds 200x100 and photo 400x400 give ratios 0.5 and 0.25,
     * so scale 0.5 and a 200x200 photo; deltaY = (200 - 100) / 2 = 50, translating to (left, top -
     * 50).
     */
    private void fillBounds() {
        float scaleX = pathBounds.width() / photoWidth;
        float scaleY = pathBounds.height() / photoHeight;
        float scale = (scaleX > scaleY) ? scaleX : scaleY;
        float pivotY = pathBounds.top;
        float deltaY = ((photoHeight * scale) - pathBounds.height()) / 2.0f;
        float pivotX = pathBounds.left;
        float deltaX = ((photoWidth * scale) - pathBounds.width()) / 2.0f;
        transform = new Matrix();
        transform.reset();
        transform.postScale(scale, scale);
        transform.postTranslate(pivotX - deltaX, pivotY - deltaY);
        if (fitMode == 3) {
            updateBitmapMatrices();
        }
        // In that example the limits become 0.25 to 1.0.
        setScaleLimits(scale);
    }

    /**
     * Contain fit, the smaller ratio, of sourceBitmap into the current bounds (bitmapMatrix, drawn
     * as the clip) and into the original bounds (photoMatrix, used for clearing). The deltas come
     * out negative, so subtracting them centers the bitmap: bounds 200x100 and source 100x100 give
     * scale 1 and deltaX -50, placing it at left + 50. Nothing changes while sourceBitmap is null.
     */
    private void updateBitmapMatrices() {
        if (sourceBitmap != null) {
            int bitmapWidth = sourceBitmap.getWidth();
            int bitmapHeight = sourceBitmap.getHeight();

            float scaleX = pathBounds.width() / bitmapWidth;
            float scaleY = pathBounds.height() / bitmapHeight;
            float scale = (scaleX > scaleY) ? scaleY : scaleX;

            float pivotY = pathBounds.top;
            float deltaY = ((bitmapHeight * scale) - pathBounds.height()) / 2.0f;
            float pivotX = pathBounds.left;
            float deltaX = ((bitmapWidth * scale) - pathBounds.width()) / 2.0f;

            bitmapMatrix = new Matrix();
            bitmapMatrix.reset();
            bitmapMatrix.postScale(scale, scale);
            bitmapMatrix.postTranslate(pivotX - deltaX, pivotY - deltaY);

            scaleX = originalBounds.width() / bitmapWidth;
            scaleY = originalBounds.height() / bitmapHeight;
            scale = (scaleX > scaleY) ? scaleY : scaleX;

            pivotY = originalBounds.top;
            deltaY = ((bitmapHeight * scale) - originalBounds.height()) / 2.0f;
            pivotX = originalBounds.left;
            deltaX = ((bitmapWidth * scale) - originalBounds.width()) / 2.0f;

            photoMatrix = new Matrix();
            photoMatrix.reset();
            photoMatrix.postScale(scale, scale);
            photoMatrix.postTranslate(pivotX - deltaX, pivotY - deltaY);
        }
    }

    void setScaleLimits(float targetScale) {
        minScale = targetScale / 2.0f;
        maxScale = targetScale * 2.0f;
    }

    /**
     * When mirrored, the unshrunk shape is first cleared and the canvas restored to clipLayer,
     * which the caller must have saved. A layer covering the transformed photo then receives the
     * clip shape and the photo through SRC_IN before being restored.
     */
    @SuppressLint("WrongConstant")
    public void draw(Canvas canvas, int offsetX, int offsetY, int clipLayer,
                     boolean mirrored) {


        if (mirrored) {
            if (this.fitMode != 3) {
                canvas.drawPath(this.basePath, this.clearPaint);
            } else if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
                canvas.drawBitmap(this.sourceBitmap, this.photoMatrix, this.clearPaint);
            }
            canvas.restoreToCount(clipLayer);
        }


        // mapRect gives the axis-aligned bounds of the transformed photo, so a rotated photo gets
        // a larger layer.
        this.drawBounds.set(0.0f, 0.0f, this.photoWidth, this.photoHeight);
        this.transform.mapRect(this.drawBounds);
        int sl = canvas.saveLayer(this.drawBounds, null, 31);

        if (this.fitMode != 3) {
            // The shape's coverage, not its color, decides which photo pixels SRC_IN keeps.
            canvas.drawPath(this.polygonPath, this.outlinePaint);
        } else if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            canvas.drawBitmap(this.sourceBitmap, this.bitmapMatrix, this.bitmapPaint);
        }


        canvas.drawBitmap(this.photoBitmap, this.transform, this.maskPaint);


        canvas.restoreToCount(sl);
    }


    /**
     * Returns the shared center field, overwritten on each call, holding the photo's midpoint
     * mapped through the transform.
     */
    PointF getCenter() {
        if (this.center == null) {
            this.center = new PointF();
        }
        if (this.centerPoints == null) {
            this.centerPoints = new float[2];
        }
        float previewWidth = this.photoWidth / 2.0f;
        float previewHeight = this.photoHeight / 2.0f;
        this.centerPoints[0] = previewWidth;
        this.centerPoints[1] = previewHeight;
        this.transform.mapPoints(this.centerPoints);
        this.center.set(this.centerPoints[0], this.centerPoints[1]);
        return this.center;
    }

    /**
     * Same as draw except the layer bounds go into a new local RectF, leaving drawBounds
     * untouched.
     */
    @SuppressLint("WrongConstant")
    public void drawWithTempBounds(Canvas canvas, int offsetX, int offsetY, int clipLayer,
                     boolean mirrored) {


        if (mirrored) {
            if (this.fitMode != 3) {
                canvas.drawPath(this.basePath, this.clearPaint);
            } else if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
                canvas.drawBitmap(this.sourceBitmap, this.photoMatrix, this.clearPaint);
            }
            canvas.restoreToCount(clipLayer);
        }



        RectF tempBounds = new RectF(0.0f, 0.0f, this.photoWidth, this.photoHeight);
        this.transform.mapRect(tempBounds);
        int sl = canvas.saveLayer(tempBounds, null, 31);

        if (this.fitMode != 3) {
            canvas.drawPath(this.polygonPath, this.outlinePaint);
        } else if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            canvas.drawBitmap(this.sourceBitmap, this.bitmapMatrix, this.bitmapPaint);
        }
        canvas.drawBitmap(this.photoBitmap, this.transform, this.maskPaint);
        canvas.restoreToCount(sl);
    }

    float[] getCenterPoints() {
        // Integer division truncates odd sizes: a width of 101 maps from 50.
        this.pointBuffer[0] = this.photoWidth / 2;
        this.pointBuffer[1] = this.photoHeight / 2;
        this.transform.mapPoints(this.pointBuffer, this.pointBuffer);
        return this.pointBuffer;
    }

    /**
     * Pivot is the photo center in canvas space, kept in pivotPoints for later clamping.
     */
    void rotateAroundCenter(float degrees) {
        this.pivotPoints[0] = this.photoWidth / 2;
        this.pivotPoints[1] = this.photoHeight / 2;
        this.transform.mapPoints(this.pivotPoints);
        this.transform.postRotate(degrees, this.pivotPoints[0], this.pivotPoints[1]);
    }

    /**
     * Contain fit centered with positive gaps. Example: bounds 200x100 and photo 400x400 give
     * scale 0.25, a 100x100 photo and deltaX 50. The scale limits are not updated or enforced
     * here.
     */
    void fitInside() {
        float scaleX = this.pathBounds.width() / this.photoWidth;
        float scaleY = this.pathBounds.height() / this.photoHeight;
        float scale = scaleX < scaleY ? scaleX : scaleY;
        float pivotY = this.pathBounds.top;
        float deltaY = (this.pathBounds.height() - (this.photoHeight * scale)) / 2.0f;
        float pivotX = this.pathBounds.left;
        float deltaX = (this.pathBounds.width() - (this.photoWidth * scale)) / 2.0f;
        this.transform.reset();
        this.transform.postScale(scale, scale);
        this.transform.postTranslate(pivotX + deltaX, pivotY + deltaY);
    }

    /**
     * The clamp that follows pivots on pivotPoints, not on this gesture pivot.
     */
    void scaleAround(float scaleX, float scaleY, float pivotX, float pivotY) {
        this.transform.postScale(scaleX, scaleY, pivotX, pivotY);
        clampScale();
    }

    void translateBy(float deltaX, float deltaY) {
        this.transform.postTranslate(deltaX, deltaY);
    }

    void getMatrixValues(float[] values) {
        this.transform.getValues(values);
    }

    /**
     * Rescales by the ratio to the crossed limit: min 0.25 with current 0.2 applies 1.25, bringing
     * the scale back to 0.25.
     */
    void clampScale() {
        float currentScale = getScale();
        if (currentScale < this.minScale) {
            this.transform.postScale(this.minScale / currentScale, this.minScale / currentScale, this.pivotPoints[0], this.pivotPoints[1]);
        }
        if (currentScale > this.maxScale) {
            this.transform.postScale(this.maxScale / currentScale, this.maxScale / currentScale, this.pivotPoints[0], this.pivotPoints[1]);
        }
    }

    // Maps the touch into image space and checks it against the handle corner.
    boolean isNearTopLeft(float touchX, float touchY) {
        this.pointBuffer[0] = touchX;
        this.pointBuffer[1] = touchY;
        this.transform.invert(this.inverseMatrix);
        this.inverseMatrix.mapPoints(this.pointBuffer, this.pointBuffer);
        float x = this.pointBuffer[0];
        float y = this.pointBuffer[1];
        float s = getScale();
        // Distance is measured in image space, so the radius is divided by the scale to keep a
        // fixed on-screen radius.
        return ((x - this.handleRect.left) * (x - this.handleRect.left)) + ((y - this.handleRect.top) * (y - this.handleRect.top)) < ((this.hitRadius * this.hitRadius) / (s * s));
    }

    /**
     * Same test as isNearTopLeft, against the handle's bottom-right corner.
     */
    boolean isNearBottomRight(float touchX, float touchY) {
        this.pointBuffer[0] = touchX;
        this.pointBuffer[1] = touchY;
        this.transform.invert(this.inverseMatrix);
        this.inverseMatrix.mapPoints(this.pointBuffer, this.pointBuffer);
        float x = this.pointBuffer[0];
        float y = this.pointBuffer[1];
        float s = getScale();
        return ((x - this.handleRect.right) * (x - this.handleRect.right)) + ((y - this.handleRect.bottom) * (y - this.handleRect.bottom)) < ((this.hitRadius * this.hitRadius) / (s * s));
    }

    /**
     * 0 contain-fits and 1 cover-fits (also resetting limits); 2/3 rotate ±90°, 4/5 flip
     * horizontally/vertically, 6/7 rotate ±10°, 8/9 scale by 1.05/0.95, 10-13 nudge
     * left/right/up/down. Other codes do nothing, and no branch clamps the scale.
     */
    public void performAction(int action) {
        // A step at or below 0.5 is recomputed as 1% of the photo size, e.g. 1200 px gives 12.
        if (this.stepX <= 0.5f) {
            this.stepX = this.photoWidth / 100.0f;
        }
        if (this.stepY <= 0.5f) {
            this.stepY = this.photoHeight / 100.0f;
        }
        // The center is taken before the action, so rotations and flips pivot on the photo's
        // current midpoint.
        PointF center = getCenter();
        if (action == 0) {
            fitInside();
        } else if (action == 1) {
            fillBounds();
        } else if (action == 3) {
            this.transform.postRotate(-90.0f, center.x, center.y);
        } else if (action == 2) {
            this.transform.postRotate(90.0f, center.x, center.y);
        } else if (action == 4) {
            this.transform.postScale(-1.0f, 1.0f, center.x, center.y);
        } else if (action == 5) {
            this.transform.postScale(1.0f, -1.0f, center.x, center.y);
        } else if (action == 6) {
            this.transform.postRotate(-10.0f, center.x, center.y);
        } else if (action == 7) {
            this.transform.postRotate(10.0f, center.x, center.y);
        } else if (action == 8) {
            this.transform.postScale(this.growFactor, this.growFactor, center.x, center.y);
        } else if (action == 9) {
            this.transform.postScale(this.shrinkFactor, this.shrinkFactor, center.x, center.y);
        } else if (action == 10) {
            this.transform.postTranslate(-this.stepX, 0.0f);
        } else if (action == 11) {
            this.transform.postTranslate(this.stepX, 0.0f);
        } else if (action == 12) {
            this.transform.postTranslate(0.0f, -this.stepY);
        } else if (action == 13) {
            this.transform.postTranslate(0.0f, this.stepY);
        }
    }
    /**
     * Smallest Manhattan distance between any two distinct vertices, capped at 1500; fewer than
     * two points returns 1500, and duplicate points give 0.
     */
    public float getMinPointDistance()
    {
        float min=1500f;
        for(int i=0;i<points.length;i++)
        {
            for(int j=0;j<points.length;j++)
            {
                if(i!=j)
                {
                    float distance=Math.abs(points[i].x-points[j].x)+ Math.abs(points[i].y-points[j].y);
                    if(distance<min)
                    {
                        min=distance;
                    }
                }
            }
        }
        return min;
    }


    /**
     * Rebuilds the path from the new vertices and reruns initialize, which refits the photo and
     * replaces basePath, originalBounds and the paints.
     */
    public void updatePoints(PointF[] points, int[] fixedIndices, int offsetX, int offsetY, boolean fromEditor, int shapeIndex, int touchX, int touchY) {
        this.points = points;

        this.offsetX = offsetX;
        this.offsetY = offsetY;
        buildPath();
        polygonPath.offset(this.offsetX, this.offsetY);
        this.fixedIndices = fixedIndices;

        initialize(fromEditor, shapeIndex, true, touchX, touchY);
    }

}
