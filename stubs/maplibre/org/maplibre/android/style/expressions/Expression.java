// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: a style expression.
package org.maplibre.android.style.expressions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An operator and its arguments, kept as data; toString gives the style-spec JSON array. */
public class Expression {
    private final String operator;
    private final Expression[] arguments;

    public Expression() {
        this.operator = null;
        this.arguments = null;
    }

    public Expression(String operator, Expression... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public Object[] toArray() {
        List<Object> array = new ArrayList<>();
        array.add(operator);
        if (arguments != null) {
            for (Expression argument : arguments) {
                array.add(argument instanceof ExpressionLiteral ? ((ExpressionLiteral) argument).toValue() : argument.toArray());
            }
        }
        return array.toArray();
    }

    public static Expression literal(Number number) {
        return new ExpressionLiteral(number);
    }

    public static Expression literal(String string) {
        return new ExpressionLiteral(string);
    }

    public static Expression literal(boolean bool) {
        return new ExpressionLiteral(bool);
    }

    /**
     * Every object is wrapped exactly as given. The library's literal(Object) differs: it throws a
     * RuntimeException when handed an Expression, and it turns a Java array into an array literal.
     */
    public static Expression literal(Object object) {
        return new ExpressionLiteral(object);
    }

    public static Expression get(String key) {
        return new Expression("get", literal(key));
    }

    public static Expression eq(Expression compareOne, Expression compareTwo) {
        return new Expression("==", compareOne, compareTwo);
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Interpolator linear() {
        return new Interpolator("linear");
    }

    public static Stop stop(Object input, Object output) {
        return new Stop(input, output);
    }

    public static Expression interpolate(Interpolator interpolation, Expression number, Stop... stops) {
        List<Expression> arguments = new ArrayList<>();
        arguments.add(interpolation);
        arguments.add(number);
        for (Stop stop : stops) {
            arguments.add(toExpression(stop.input));
            arguments.add(toExpression(stop.output));
        }
        return new Expression("interpolate", arguments.toArray(new Expression[0]));
    }

    /** An expression given as its style-spec JSON text. */
    public static Expression raw(String expression) {
        try {
            return fromJson(new JSONArray(expression));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not an expression: " + expression, e);
        }
    }

    private static Expression fromJson(JSONArray array) throws JSONException {
        if (array.length() == 0 || !(array.get(0) instanceof String)) {
            return new ExpressionLiteral(array.toString());
        }
        Expression[] arguments = new Expression[array.length() - 1];
        for (int i = 1; i < array.length(); i++) {
            Object value = array.get(i);
            arguments[i - 1] = value instanceof JSONArray ? fromJson((JSONArray) value) : new ExpressionLiteral(value);
        }
        return new Expression(array.getString(0), arguments);
    }

    private static Expression toExpression(Object value) {
        return value instanceof Expression ? (Expression) value : new ExpressionLiteral(value);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[\"").append(operator).append("\"");
        if (arguments != null) {
            for (Expression argument : arguments) {
                builder.append(", ").append(argument.toString());
            }
        }
        return builder.append("]").toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Expression other = (Expression) o;
        return (operator == null ? other.operator == null : operator.equals(other.operator))
                && Arrays.equals(arguments, other.arguments);
    }

    @Override
    public int hashCode() {
        return 31 * (operator != null ? operator.hashCode() : 0) + Arrays.hashCode(arguments);
    }

    /** A constant value inside an expression. */
    public static class ExpressionLiteral extends Expression {
        protected Object literal;

        public ExpressionLiteral(Object object) {
            this.literal = object;
        }

        public Object toValue() {
            return literal;
        }

        @Override
        public Object[] toArray() {
            return new Object[]{"literal", literal};
        }

        @Override
        public String toString() {
            return literal instanceof String ? "\"" + literal + "\"" : String.valueOf(literal);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ExpressionLiteral)) return false;
            Object other = ((ExpressionLiteral) o).literal;
            return literal == null ? other == null : literal.equals(other);
        }

        @Override
        public int hashCode() {
            return literal != null ? literal.hashCode() : 0;
        }
    }

    /** How interpolate blends between stops. */
    public static class Interpolator extends Expression {
        Interpolator(String operator, Expression... arguments) {
            super(operator, arguments);
        }
    }

    /** An input/output pair of interpolate. */
    public static class Stop {
        private final Object input;
        private final Object output;

        public Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }
}
