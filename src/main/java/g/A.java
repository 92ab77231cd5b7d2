package g;

import h.g_2;
import h.h_2;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Application/form encoded body for requests.
 */
public final class A extends P {

  public static final F a = F.a("application/x-www-form-urlencoded");
  public final List<String> b;
  public final List<String> c;

  public A(List<String> encodedNames, List<String> encodedValues) {
    this.b = g.a.e_2.a(encodedNames);
    this.c = g.a.e_2.a(encodedValues);
  }

  @Override
  public long a() {
    return a(null, true);
  }

  @Override
  public void a(h_2 sink) {
    a(sink, false);
  }

  @Override
  public F b() {
    return a;
  }

  // writes the encoded pairs to the sink, or only counts their bytes
  public final long a(h_2 sink, boolean countBytes) {
    long byteCount = 0;
    g_2 buffer = null;

    if (countBytes) {
      buffer = new g_2();
    } else {
      buffer = sink.a();
    }

    for (int i = 0, size = b.size(); i < size; i++) {
      if (i > 0) {
        buffer.writeByte_2('&');
      }
      buffer.a_7(b.get(i));
      buffer.writeByte_2('=');
      buffer.a_7(c.get(i));
    }

    if (countBytes) {
      byteCount = buffer.c;
      buffer.l();
    }

    return byteCount;
  }

  public static final class a_2 {
    public final List<String> a = new ArrayList<String>();
    public final List<String> b = new ArrayList<String>();
    public final Charset c = null;

    public a_2 a(String name, String value) {
      if (name == null) {
        throw new NullPointerException("name == null");
      }
      if (value == null) {
        throw new NullPointerException("value == null");
      }
      a.add(D.a(name, "", false, false, true, true, c));
      b.add(D.a(value, "", false, false, true, true, c));

      return this;
    }

    public a_2 b(String name, String value) {
      if (name == null) {
        throw new NullPointerException("name == null");
      }
      if (value == null) {
        throw new NullPointerException("value == null");
      }

      a.add(D.a(name, "", true, false, true, true, c));
      b.add(D.a(value, "", true, false, true, true, c));

      return this;
    }

    public A a() {
      return new A(a, b);
    }
  }
}
