/*
 * Builds and plays a layered intro made of angled colour boxes, a square ripple, a main image and
 * a logo. createView inflates the layout, looks up the views and gives each box a corner-cut
 * ShapeDrawable that is mirrored by config.direction. play converts the dp distances and calls
 * startSequence, which posts delayed tasks on the shared handler. Each show, slide, return and out
 * method starts one Animation on one view and hands its end offset and remaining timings to a
 * listener object; the out and return methods start at a passed-in offset so a step can continue
 * from where another ended. The sign of config.direction picks the side every element enters from
 * and leaves toward.
 */
package com.miteto.meteorengine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.miteto.manager.RenderTarget;
import com.miteto.meteorengine.util.DisplayUtil;
import com.miteto.meteorengine.util.GravityUtil;
import com.miteto.meteorengine.util.ViewFinder;
import com.miteto.meteorengine.widget.SquareRippleView;

public class MeteorBoxLayer extends BaseMeteorView {

    /**
     * Shared by all instances. It drives every slide-out and the box1T, box1B and logo entrances,
     * while LINEAR_INTERPOLATOR drives the main image and box2T entrances and the small slide and
     * return nudges.
     */
    static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    /**
     * Every step reads direction and colours from here; the sign of direction mirrors the whole
     * sequence.
     */
    MeteorConfig config;

    /**
     * These three pixel distances come from 16, 3 and 24 dp in play(); they stay 0 if a step runs
     * before play.
     */
    private int slideDistance;
    private int logoOffset;
    private int boxOffset;

    public MeteorBoxLayer(RenderTarget target, MeteorConfig params) {
        super(target);
        this.config = params;
    }

    /**
     * Its measured width sets the box1T and box1B end offsets, so those steps need the image laid
     * out; before layout getWidth() is 0 and the boxes travel a full view width.
     */
    private ImageView mainImage;

    ImageView logo;

    View box1T;
    View box1B;
    View box2T;
    View box3T;

    SquareRippleView ripple;

    // Screen-wide box, 120dp high, with one corner cut at the given angle:
    // extremity 0 cuts the top edge, otherwise the bottom; trans 1 cuts the right side, otherwise the left.
    public Drawable createBoxDrawable(int color, int angle, int extremity, int trans) {

        // Height is fixed at 120 dp and width at the screen width; PathShape scales these standard
        // dimensions to whatever bounds the view gives the drawable.
        float height = (float) DisplayUtil.dpToPx(getContext().getResources(), 120);
        float width = (float) DisplayUtil.getScreenSize(getContext()).x;
        // Horizontal length of the cut: with angle 40 and a 1080 px screen, sin(40°) ≈ 0.643 gives
        // about 694 px.
        float xOffset = (float) Math.sin(Math.toRadians(angle)) * width;

        Path path = new Path();

        if (extremity == 0) {
            // The top edge stops xOffset short of the right, so the top-right corner is cut.
            if (trans == 1) {
                path.moveTo(0, 0);
                path.lineTo(0, height);
                path.lineTo(width, height);
                path.lineTo(width - xOffset, 0);
            } else {
                // The top edge starts xOffset in, so the top-left corner is cut.
                path.moveTo(xOffset, 0);
                path.lineTo(0, height);
                path.lineTo(width, height);
                path.lineTo(width, 0);
            }
        } else {
            if (trans == 1) {
                // The bottom edge stops xOffset short of the right, so the bottom-right corner is
                // cut.
                path.moveTo(0, 0);
                path.lineTo(0, height);
                path.lineTo(width - xOffset, height);
                path.lineTo(width, 0);
            } else {
                // The bottom edge starts xOffset in, so the bottom-left corner is cut.
                path.moveTo(0, 0);
                path.lineTo(xOffset, height);
                path.lineTo(width, height);
                path.lineTo(width, 0);
            }
        }

        path.close();

        PathShape pathShape = new PathShape(path, width, height);

        ShapeDrawable shapeDrawable = new ShapeDrawable(pathShape);
        shapeDrawable.getPaint().setColor(color);

        return shapeDrawable;
    }

    @Override
    public View createView(Context context) {
        // The layout is inflated without a parent, and bindViews receives the root and config
        // before any lookup below.
        View v = LayoutInflater.from(context).inflate(LayoutIds.meteor_box, null);
        bindViews(v, config);

        mainImage = ViewFinder.find(v, ViewIds.mainImage);

        logo = ViewFinder.find(v, ViewIds.logo);

        box1T = ViewFinder.findView(v, ViewIds.box1T);
        box1B = ViewFinder.findView(v, ViewIds.box1B);
        box2T = ViewFinder.findView(v, ViewIds.box2T);
        box3T = ViewFinder.findView(v, ViewIds.box3T);
        ripple = ViewFinder.find(v, ViewIds.ripple);

        applyImage(mainImage, config);

        // Image and logo sit on opposite sides: a negative direction puts the image left and the
        // logo right, while zero or positive does the reverse.
        GravityUtil.setGravity(mainImage, config.direction < 0 ? Gravity.LEFT : Gravity.RIGHT);

        applyImageAndTint(logo, config);

        GravityUtil.setGravity(logo, config.direction < 0 ? Gravity.CENTER_VERTICAL | Gravity.RIGHT : Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Only direction exactly 1 takes this set, so any other value, including 0, gets the
        // mirrored corners. Here box1T, box2T and box3T lose their bottom-right corner and box1B
        // its top-left.
        if (config.direction == 1) {
            box1T.setBackgroundDrawable(createBoxDrawable(config.box1Color, 40, 1, 1));
            box1B.setBackgroundDrawable(createBoxDrawable(config.box1Color, 40, 0, 0));
            box2T.setBackgroundDrawable(createBoxDrawable(config.box2Color, 40, 1, 1));
            box3T.setBackgroundDrawable(createBoxDrawable(config.box3Color, 40, 1, 1));
        } else {
            // Mirror set: the top boxes lose their bottom-left corner and box1B its top-right.
            box1T.setBackgroundDrawable(createBoxDrawable(config.box1Color, 40, 1, 0));
            box1B.setBackgroundDrawable(createBoxDrawable(config.box1Color, 40, 0, 1));
            box2T.setBackgroundDrawable(createBoxDrawable(config.box2Color, 40, 1, 0));
            box3T.setBackgroundDrawable(createBoxDrawable(config.box3Color, 40, 1, 0));
        }

        return v;
    }

    @Override
    public void play() {
        applyStyle(config);

        final Resources r = getContext().getResources();
        // These distances must be set before startSequence, because the steps it schedules read
        // them.
        logoOffset = DisplayUtil.dpToPx(r, 3);
        slideDistance = DisplayUtil.dpToPx(r, 16);
        boxOffset = DisplayUtil.dpToPx(r, 24);

        startSequence();
    }

    void startSequence() {

        // Base times are passed through scaleDuration. step3Delay serves as both a post delay and
        // the square and fade duration, and step4Duration is both the last post delay and a
        // duration handed on.
        long step2Duration = scaleDuration(100);
        long step3Delay = scaleDuration(200);
        long step3Duration = scaleDuration(300);
        long step4Duration = scaleDuration(700);
        long box3TDuration = scaleDuration(950);
        long box2TDuration = scaleDuration(900);

        // At time zero the ripple shows, and a box3Color square and the default fade-in both run
        // over step3Delay.
        ripple.setVisibility(View.VISIBLE);
        startSquare(step3Delay, config.box3Color);

        fadeInDefault(step3Delay);
        // Base delays of 100 and 200 make box2's square task run before box1's. RunSequenceTask at
        // 700 receives every remaining timing for the later steps.
        handler.postDelayed(new Box2SquareTask(this, step3Delay), step2Duration);

        handler.postDelayed(new Box1SquareTask(this, step3Delay), step3Delay);
        handler.postDelayed(new RunSequenceTask(this, step3Delay, step4Duration, box2TDuration, step3Duration, box3TDuration), step4Duration);

    }

    void showBox1T(final long duration, final long waitDuration, final long delay) {
        box1T.setVisibility(View.VISIBLE);
        float xOffset;
        if (config.direction > 0) {
            // The box stops half the image width short of a full view width, moving left for a
            // positive direction: viewWidth 1080 and a 400 px image give -880. getWidth()/2 is
            // integer division.
            xOffset = -1 * viewWidth + mainImage.getWidth() / 2;
        } else {
            xOffset = viewWidth - mainImage.getWidth() / 2;
        }

        TranslateAnimation showAnim = new TranslateAnimation(0, xOffset, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(ACCELERATE_INTERPOLATOR);
        // No fill-after is set; slideBox1TReturn and slideBox1TOut take a start offset, so a
        // caller handing them this xOffset continues without a jump.
        showAnim.setAnimationListener(new Box1TShowListener(this, waitDuration, xOffset, delay));
        box1T.startAnimation(showAnim);
    }

    void slideBox3TOut(final long duration, final float xOffset) {
        // The box leaves toward the side opposite the sign of direction and ends a full view width
        // from its layout position.
        TranslateAnimation slideAnim = new TranslateAnimation(xOffset, -config.direction * viewWidth, 0, 0);
        slideAnim.setDuration(duration);
        slideAnim.setInterpolator(ACCELERATE_INTERPOLATOR);
        // From and to scale are both 2.5, so the box stays enlarged while it moves. The pivot is
        // the top right edge for a positive direction and the top left edge otherwise, the same as
        // in showBox3T.
        ScaleAnimation scaleAnim = new ScaleAnimation(2.5f, 2.5f, 2.5f, 2.5f, config.direction > 0 ? box3T.getWidth() : 0f, 0);
        scaleAnim.setDuration(duration);
        // false lets each child keep its own interpolator, so only the slide accelerates.
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(slideAnim);
        animSet.addAnimation(scaleAnim);

        animSet.setAnimationListener(new Box3THideListener(this));
        box3T.startAnimation(animSet);
    }

    void showMainImage(final long duration, final long waitDuration, final long delay) {
        mainImage.setVisibility(View.VISIBLE);
        // Handed on for the later nudge; it is twice the logo offset, which is 6 dp.
        final float distance = logoOffset * 2;
        // The image enters from the side opposite the sign of direction and ends at its layout
        // position.
        TranslateAnimation showAnim = new TranslateAnimation(-config.direction * viewWidth, 0, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(LINEAR_INTERPOLATOR);
        showAnim.setAnimationListener(new MainImageShowListener(this, waitDuration, distance, delay));
        mainImage.startAnimation(showAnim);
    }

    void slideMainImage(final long duration, final float distance, final long delay) {
        // Nudges the image from its layout position toward the sign of direction by distance.
        TranslateAnimation showAnim = new TranslateAnimation(0, config.direction * distance, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(LINEAR_INTERPOLATOR);
        showAnim.setAnimationListener(new MainImageSlideListener(this, delay, distance));
        mainImage.startAnimation(showAnim);
    }

    void slideMainImageOut(final long duration, final float xOffset) {
        // xOffset is a magnitude here, and multiplying by direction makes the start match where
        // slideMainImage ended for the same distance. Fill-after keeps the image off screen
        // afterwards.
        TranslateAnimation showAnim = new TranslateAnimation(config.direction * xOffset, config.direction * viewWidth, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(ACCELERATE_INTERPOLATOR);
        showAnim.setFillAfter(true);
        mainImage.startAnimation(showAnim);
    }

    void showLogo(final long duration, final long waitDuration, final long delay) {
        logo.setVisibility(View.VISIBLE);
        final float distance = logoOffset;
        // The logo enters from the side of direction, opposite the main image, and stops
        // logoOffset short of its layout position.
        TranslateAnimation showAnim = new TranslateAnimation(config.direction * viewWidth, config.direction * distance, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(ACCELERATE_INTERPOLATOR);
        showAnim.setAnimationListener(new LogoShowListener(this, waitDuration, distance, delay));
        logo.startAnimation(showAnim);
    }

    void slideLogo(final long duration, final float distance, final long delay) {
        // The logo crosses its layout position, moving 2×distance: for direction 1, from +3 dp to
        // -3 dp.
        TranslateAnimation showAnim = new TranslateAnimation(config.direction * distance, -config.direction * distance, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(LINEAR_INTERPOLATOR);
        showAnim.setAnimationListener(new LogoSlideListener(this, delay, distance));
        logo.startAnimation(showAnim);
    }

    void slideLogoOut(final long duration, final float xOffset) {
        // Starts where slideLogo ends for the same distance and leaves toward the side opposite
        // the logo's entrance.
        TranslateAnimation showAnim = new TranslateAnimation(-config.direction * xOffset, -config.direction * viewWidth, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(ACCELERATE_INTERPOLATOR);
        showAnim.setAnimationListener(new LogoHideListener(this));
        logo.startAnimation(showAnim);
    }

    void showBox2T(final long duration, final long waitDuration) {
        box2T.setVisibility(View.VISIBLE);
        // A short 16 dp shift against the sign of direction; the signed value goes to the
        // listener.
        final float xOffset = -config.direction * slideDistance;
        TranslateAnimation showAnim = new TranslateAnimation(0, xOffset, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(LINEAR_INTERPOLATOR);
        showAnim.setAnimationListener(new Box2TShowListener(this, waitDuration, xOffset));
        box2T.startAnimation(showAnim);
    }

    void slideBox2TOut(final long duration, final float xOffset) {
        float offset;

        if (config.direction > 0) {
            // Continues the same way by a full view width: for direction 1, xOffset -40 and width
            // 1080 give -1120.
            offset = xOffset - viewWidth;
        } else {
            offset = xOffset + viewWidth;
        }
        TranslateAnimation showAnim = new TranslateAnimation(xOffset, offset, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(ACCELERATE_INTERPOLATOR);
        showAnim.setAnimationListener(new Box2THideListener(this));
        box2T.startAnimation(showAnim);
    }

    void startSquare(long duration, int color) {
        ripple.addSquare(color, duration, ACCELERATE_INTERPOLATOR);
    }

    @Override
    public void restart() {
        super.restart();
        // onStyleApplied runs after the base restart, with the same config object that play()
        // uses.
        onStyleApplied(config);
    }

    void showBox1B(final long duration, final long waitDuration, final long delay) {
        box1B.setVisibility(View.VISIBLE);
        float xOffset;
        if (config.direction > 0) {
            // Mirror of box1T: the box moves toward the sign of direction and stops half the image
            // width short of a full width, giving +880 for width 1080 and a 400 px image.
            xOffset = viewWidth - mainImage.getWidth() / 2;
        } else {
            xOffset = -viewWidth + mainImage.getWidth() / 2;
        }
        TranslateAnimation showAnim = new TranslateAnimation(0, xOffset, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(ACCELERATE_INTERPOLATOR);
        showAnim.setAnimationListener(new Box1BShowListener(this, waitDuration, xOffset, delay));
        box1B.startAnimation(showAnim);
    }

    void showBox3T(final long duration, final long waitDuration) {
        box3T.setVisibility(View.VISIBLE);
        // The offset is sin(40°) of the view width toward the sign of direction, about 694 px for
        // 1080, the same factor as the corner cut. Translating from xOffset to xOffset holds the
        // box in place while the 2.5 scale applies.
        float xOffset = (float) config.direction * (float) Math.sin(Math.toRadians(40)) * viewWidth;

        TranslateAnimation slideAnim = new TranslateAnimation(xOffset, xOffset, 0, 0);
        slideAnim.setDuration(duration);
        ScaleAnimation scaleAnim = new ScaleAnimation(2.5f, 2.5f, 2.5f, 2.5f, config.direction > 0 ? box3T.getWidth() : 0f, 0);
        scaleAnim.setDuration(duration);
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(slideAnim);
        animSet.addAnimation(scaleAnim);

        animSet.setAnimationListener(new Box3TShowListener(this, waitDuration, xOffset));
        box3T.startAnimation(animSet);
    }

    void slideBox1TOut(final long duration, final float xOffset) {
        float offset;
        if (config.direction > 0) {
            // The box moves a full width further in the direction showBox1T moved it: for
            // direction 1, -880 becomes -1960.
            offset = xOffset - viewWidth;
        } else {
            offset = xOffset + viewWidth;
        }
        TranslateAnimation showAnim = new TranslateAnimation(xOffset, offset, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(ACCELERATE_INTERPOLATOR);
        showAnim.setAnimationListener(new Box1THideListener(this));
        box1T.startAnimation(showAnim);
    }

    void slideBox1TReturn(final long duration, final float target, final long delay) {
        float offset;
        if (config.direction > 0) {
            // Moves the box an extra 24 dp the way box1T already travelled; the listener receives
            // the new end offset.
            offset = target - boxOffset;
        } else {
            offset = target + boxOffset;
        }
        TranslateAnimation showAnim = new TranslateAnimation(target, offset, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(LINEAR_INTERPOLATOR);
        showAnim.setAnimationListener(new Box1TReturnListener(this, delay, offset));
        box1T.startAnimation(showAnim);
    }

    void slideBox1BOut(final long duration, final float xOffset) {
        float offset;
        if (config.direction > 0) {
            // The box moves a full width further the way showBox1B moved it: for direction 1, 880
            // becomes 1960 with width 1080.
            offset = viewWidth + xOffset;
        } else {
            offset = xOffset - viewWidth;
        }

        TranslateAnimation showAnim = new TranslateAnimation(xOffset, offset, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(ACCELERATE_INTERPOLATOR);
        showAnim.setAnimationListener(new Box1BHideListener(this));
        box1B.startAnimation(showAnim);
    }

    void slideBox1BReturn(final long duration, final float target, final long delay) {
        float offset;
        if (config.direction > 0) {
            // Moves the box an extra 24 dp the way box1B travelled; the new end offset goes to the
            // listener.
            offset = boxOffset + target;
        } else {
            offset = target - boxOffset;
        }
        TranslateAnimation showAnim = new TranslateAnimation(target, offset, 0, 0);
        showAnim.setDuration(duration);
        showAnim.setInterpolator(LINEAR_INTERPOLATOR);
        showAnim.setAnimationListener(new Box1BReturnListener(this, delay, offset));
        box1B.startAnimation(showAnim);
    }

}
