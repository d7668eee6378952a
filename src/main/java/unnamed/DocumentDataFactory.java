/*
 * Turns a list of DocumentData keyframes, kept by the superclass, into a new DocumentDataValue
 * animation on each createAnimation call.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataFactory extends AbstractSeriesFactory<DocumentData, DocumentData> {

  public DocumentDataFactory(List<Keyframe2<DocumentData>> keyframes) {
    super(keyframes);
  }


  @Override
  public DocumentDataValue createAnimation() {
    return new DocumentDataValue(this.keyframes);
  }

}
