public interface ItemFilter {

    boolean matches(Container item);
    
    boolean accepts(Container item);
}
