/*
 * Describes a C function by name and type, and produces a call expression with no arguments.
 */
package lorlara.tresos.rte2.cobjects.values;

public record CFunctionPrototype(String name, FunctionType type) {

    public enum FunctionType { HOOK }

    public ICVoid call() {
        return () -> name + "()";
    }

    /**
     * Immutable builder: setType returns a new Builder rather than changing this one.
     */
    public record Builder(String name, FunctionType type) {

        public static Builder create(String name) {
            return new Builder(name, null);
        }

        public Builder setType(FunctionType type) {
            return new Builder(name, type);
        }

        public CFunctionPrototype build() {
            return new CFunctionPrototype(name, type);
        }
    }
}
