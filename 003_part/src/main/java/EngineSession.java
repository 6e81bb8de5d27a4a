// The settings and outcome of one decode: family in = allowed families (1 = 1D, 2 = 2D), out = family found;
// status 0 = found; format = the format id.
public class EngineSession {
    public int mode = 0;
    public int family = 0;
    public int status = -1;
    public int format = 0;
}
