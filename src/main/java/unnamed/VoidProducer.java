/*
 * Wraps another producer and forwards only completion. Intermediate results are dropped, and when
 * the last result arrives the downstream consumer receives null with the same status flags.
 */
package unnamed;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class VoidProducer<T> implements Producer<Void> {
   public final Producer<T> producer;

   public VoidProducer(Producer<T> producer1) {
      this.producer = producer1;
   }

   @Override
   public void produceResults(Consumer<Void> nullConsumer, ProducerContext producerContext) {
      DelegatingConsumer<T, Void> delegatingConsumer = new DelegatingConsumer<T, Void>(nullConsumer) {
         @Override
         public void onNewResultImpl(@Nullable T t, int i) {
            // Results that are not final are discarded, so the downstream consumer gets no
            // intermediate callbacks and never receives a value.
            if (ConsumerStatus.isLast(i)) {
               getConsumer().onNewResult(null, i);
            }
         }
      };
      this.producer.produceResults(delegatingConsumer, producerContext);
   }
}
