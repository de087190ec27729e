package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PulseAnimators extends AnimatorBase {

    @Override
    public List<Animator2> createAnimators() {
        List<Animator2> animators = new ArrayList<>();
        long[] delays = new long[]{400, 200, 0, 200, 400};

        for (int i = 0; i < 5; i++) {
            final int index = i;
            ValueAnimator2 scaleAnim = ValueAnimator2.ofFloat(1.0f, 0.4f, 1.0f);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator2.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator2 valueAnimator) {
                    scales[index] = (float) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });
            scaleAnim.start();
            animators.add(scaleAnim);
        }

        return animators;
    }
}
