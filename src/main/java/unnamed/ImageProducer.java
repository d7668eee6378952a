package unnamed;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

/**
 * 图片Producer
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class ImageProducer implements Producer<ImageSource> {
    public final Producer<ImageSource> inputProducer;
    public final Producer<ImageSource> fallbackProducer;

    public ImageProducer(Producer<ImageSource> inputProducer, Producer<ImageSource> fallbackProducer) {
        this.inputProducer = inputProducer;
        this.fallbackProducer = fallbackProducer;
    }

    @Override
    public void produceResults(Consumer<ImageSource> consumers, ProducerContext oldProducer) {
        // Each request is wrapped, so a failure or a too-small final result goes to the fallback
        // producer.
        final ImageProducerConsumer consumer = new ImageProducerConsumer(consumers, oldProducer);
        inputProducer.produceResults(consumer, oldProducer);
    }

    /**
     * Fallback
     */
    public class ImageProducerConsumer extends DelegatingConsumer<ImageSource, ImageSource> {
        public ProducerContext producerContext;

        public ImageProducerConsumer(Consumer<ImageSource> consumer, ProducerContext producerContext) {
            super(consumer);
            this.producerContext = producerContext;
        }

        /**
         * Handles the failure of the previous consumer.
         * <p>
         * This is intended to be overridden if a consumer wants to do more work or log
         * stuff on failure.
         *
         * @param throwable The throwable.
         */
        @Override
        public void onFailureImpl(@Nullable Throwable throwable) {
            // The failure is not forwarded. The fallback gets the original downstream consumer and
            // the same context.
            fallbackProducer.produceResults(getConsumer(), producerContext);
        }

        /**
         * Handles a new result from the previous consumer.
         * <p>
         * This is intended to be overridden if a consumer wants to do more work or log
         * stuff with the result.
         *
         * @param newResult The new result.
         * @param status    The status flags for the new result (will be combined with the
         *                  status flags passed to this consumer).
         */
        @Override
        public void onNewResultImpl(@Nullable ImageSource newResult, int status) {
            ImageRequest imageRequest = producerContext.getImageRequest();
            boolean isLast = StatusFlags.isLast(status);
            // isEqual is true when the result meets the request's resize options.
            boolean isEqual = ImageSizeChecker.isImageBigEnough(newResult, imageRequest.getResizeOptions());
            ImageSource imageSource = newResult;

            // 有效图片 && [校验一致||允许非匹配]
            if (null != imageSource && (isEqual || imageRequest.getLocalThumbnailPreviewsEnabled())) {
                // Only a final result that is big enough keeps its status. Any other forwarded
                // result has flag 1 turned off, so the downstream does not take it as final while
                // the fallback may still deliver.
                if (isLast && isEqual) { // 完成&&匹配，分发
                    getConsumer().onNewResult(imageSource, status);
                } else {
                    // 去掉完成标记后分发
                    status = StatusFlags.turnOffStatusFlag(status, 1);
                    getConsumer().onNewResult(imageSource, status);
                }
            }

            // 完成&&不匹配&&允许降级
            if (isLast && !isEqual && !imageRequest.getLoadThumbnailOnly()) {
                ImageSource.closeSafely(imageSource);
                fallbackProducer.produceResults(getConsumer(), producerContext);
            }
        }
    }
}
