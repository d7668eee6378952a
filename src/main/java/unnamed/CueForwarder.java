/*
 * Stateless media3 TextOutput shared through INSTANCE: grouped cues go to
 * DefaultRendererCapabilitiesList.Factory.a, and legacy cue lists go through
 * TextOutputDefaults.forwardLegacyCues with this forwarder.
 */
package unnamed;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

public final class CueForwarder implements TextOutput {

  public static final CueForwarder INSTANCE = new CueForwarder();

  @Override
  public void onCues(CueGroup cueGroup) {DefaultRendererCapabilitiesList.Factory.a(cueGroup);
     }

  @Override
  public void onCues(List list) {
    TextOutputDefaults.forwardLegacyCues(this, list);
  }
}
