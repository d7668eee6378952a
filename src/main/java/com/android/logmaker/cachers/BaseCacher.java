/*
 * Shared base for cachers: it holds the maker that receives cached output, set through setMaker,
 * and forward hands data to that maker's write.
 */
package com.android.logmaker.cachers;

import com.android.logmaker.interfaces.ICacher;
import com.android.logmaker.interfaces.IMaker;

abstract class BaseCacher<T> implements ICacher<T> {

    public IMaker maker;

    public void forward(T data) {
        // Reading the field once into a local means a concurrent setMaker(null) between the check
        // and the call cannot cause a null dereference.
        IMaker maker = this.maker;
        if (maker != null) {
            maker.write(data);
        }
    }

    @Override
    public void setMaker(IMaker maker) {
        this.maker = maker;
    }
}
