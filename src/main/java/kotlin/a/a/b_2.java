/*
 * Runtime null checks and null-safe equality. a(Object, String) throws an IllegalArgumentException
 * that names the caller's class, method and parameter. Before the throw, the stack trace is
 * trimmed of this class's own frames so that it starts at the caller.
 */
package kotlin.a.a;

import java.util.Arrays;
import java.util.List;

public class b_2
{
  private b_2() {}
  
  public static void a(Object value, String paramName)
  {
    if (value == null) {
      // a(String) always throws, so the throw null below never runs; it only ends the branch.
      a(paramName);
      throw null;
    }
  }
  
  private static void a(String paramName)
  {
    // Frame 0 is getStackTrace, 1 is this method, 2 is the public a(Object, String), and 3 is the
    // method whose parameter was null.
    StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
    String className = caller.getClassName();
    String methodName = caller.getMethodName();
    IllegalArgumentException exception = new IllegalArgumentException("Parameter specified as non-null is null: method " + className + "." + methodName + ", parameter " + paramName);
    a(exception);
    throw (IllegalArgumentException) exception;
  }
  
  /**
   * Null-safe equality: two nulls are equal, and a null never equals a non-null.
   */
  public static boolean a(Object first, Object second)
  {
    if (first == null) {
      return second == null;
    }
    return first.equals(second);
  }
  
  private static <T extends Throwable> T a(T throwable)
  {
    a(throwable, b_2.class.getName());
    return throwable;
  }
  
  // Drops the stack frames up to and including the last one from the given class.
  static <T extends Throwable> T a(T throwable, String className)
  {
    StackTraceElement[] stackTrace = throwable.getStackTrace();
    int length = stackTrace.length;
    int lastIndex = -1;
    // Keeps the last matching index. For frames [b_2, b_2, Caller, ...] that is 1, so the trace
    // starts at Caller; with no match, -1 becomes 0 and the trace is kept whole.
    for (int index = 0; index < length; index++) {
      if (className.equals(stackTrace[index].getClassName())) {
        lastIndex = index;
      }
    }
    List frames = Arrays.asList(stackTrace);
    lastIndex++;
    List remaining = frames.subList(lastIndex, length);
    throwable.setStackTrace((StackTraceElement[]) remaining.toArray(new StackTraceElement[remaining.size()]));
    return throwable;
  }
}
