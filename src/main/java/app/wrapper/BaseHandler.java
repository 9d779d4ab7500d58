/*
 * Abstract handler whose subclasses build an s5.f_2 from a q5.a_2 image.
 */
package app.wrapper;

public abstract class BaseHandler extends n.d_2 {
    public abstract s5.f_2 createResponse(q5.a_2 image) throws k5.a_2;

    protected BaseHandler() {
        super((int) 0);
    }
}
