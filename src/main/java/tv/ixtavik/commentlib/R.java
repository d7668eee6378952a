package tv.ixtavik.commentlib;

public final class R {
  private R() {}
}
