package com.draderel.commonmodule.weidget.calculatar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 收款计算器的算式求值：+ - * /，先乘除后加减，用十进制精确计算（1.1+2.2 得 3.3）。
 * 结果去掉末尾的 0；算式末尾多出的运算符不计；除以 0 或算式不对时返回 "错误"。
 */
public class Calculator {
    private static final Calculator INSTANCE = new Calculator();

    public static Calculator getCalculator() {
        return INSTANCE;
    }

    public String calculate(String expression) {
        try {
            String expr = expression.replace(" ", "");
            while (!expr.isEmpty() && "+-*/".indexOf(expr.charAt(expr.length() - 1)) >= 0) {
                expr = expr.substring(0, expr.length() - 1);
            }
            if (expr.isEmpty()) {
                return "0";
            }
            Deque<BigDecimal> values = new ArrayDeque<BigDecimal>();
            Deque<Character> ops = new ArrayDeque<Character>();
            int i = 0;
            while (i < expr.length()) {
                int start = i;
                if (expr.charAt(i) == '-' && (i == 0 || "+-*/".indexOf(expr.charAt(i - 1)) >= 0)) {
                    i++;
                }
                while (i < expr.length() && (Character.isDigit(expr.charAt(i)) || expr.charAt(i) == '.')) {
                    i++;
                }
                values.push(new BigDecimal(expr.substring(start, i)));
                if (i < expr.length()) {
                    char op = expr.charAt(i++);
                    while (!ops.isEmpty() && priority(ops.peek()) >= priority(op)) {
                        apply(values, ops.pop());
                    }
                    ops.push(op);
                }
            }
            while (!ops.isEmpty()) {
                apply(values, ops.pop());
            }
            BigDecimal result = values.pop().stripTrailingZeros();
            return result.signum() == 0 ? "0" : result.toPlainString();
        } catch (ArithmeticException | NumberFormatException e) {
            return "错误";
        }
    }

    private static int priority(char op) {
        return op == '*' || op == '/' ? 2 : 1;
    }

    private static void apply(Deque<BigDecimal> values, char op) {
        BigDecimal right = values.pop();
        BigDecimal left = values.pop();
        switch (op) {
            case '+':
                values.push(left.add(right));
                break;
            case '-':
                values.push(left.subtract(right));
                break;
            case '*':
                values.push(left.multiply(right));
                break;
            default:
                values.push(left.divide(right, 10, RoundingMode.HALF_UP));
                break;
        }
    }
}
