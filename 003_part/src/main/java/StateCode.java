// Which family of symbol was decoded: 1 = linear (1D), 2 = matrix (2D).
public class StateCode {

    public int type;
    public static final StateCode LINEAR = new StateCode(1);
    public static final StateCode MATRIX = new StateCode(2);

    StateCode(int type) {
        super();
        this.type = type;
    }
}
