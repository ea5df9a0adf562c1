// Stand-in for the SDK's Lightweight executor qualifier.
package qualifiers;

public @interface Lightweight {
}
