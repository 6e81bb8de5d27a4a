// The settings and outcome of one decode: phase in = allowed families (1 = 1D, 2 = 2D), out = family found;
// status 0 = found; result = the format id.
public class EngineSession {
    public int mode = 0;
    public int phase = 0;
    public int status = -1;
    public int result = 0;
}
