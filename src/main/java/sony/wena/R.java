package sony.wena;

public final class R {
    private R() {
    }
}
