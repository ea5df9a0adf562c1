// Stand-in for the SDK's Io executor qualifier.
package qualifiers;

public @interface Io {
}
