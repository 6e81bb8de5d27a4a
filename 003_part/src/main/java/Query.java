// A rectangle asked for by id.
public class Query {
    public Rect rect = new Rect();
}
