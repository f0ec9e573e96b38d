package Z.O;

public interface R {
}
