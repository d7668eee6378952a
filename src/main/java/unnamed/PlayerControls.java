/*
 * Write-only control surface for a player, with one setter per playback property such as volume,
 * speed, pitch and pause state.
 */
package unnamed;

public interface PlayerControls {
    void setChannelVolume(int channel, float volume);

    void setLooping(boolean looping);

    void setMatrix(float[] matrix);

    void setMuted(boolean muted);

    void setPaused(boolean paused);

    void setPitch(float pitch);

    void setPlaying(boolean playing);

    void setSpeed(float speed);
}
