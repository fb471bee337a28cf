/*
 * Tests whether a student list entry has both the class id and the user id given at construction.
 * The raw Predicate casts each argument to StudentItem, so any other element type throws
 * ClassCastException.
 */
package app.listener;

import com.am1105.duxiuyun.bean.ClassStudentListBean;

import java.util.function.Predicate;

public final class StudentClassMatchPredicate implements Predicate {
    public final int classId;
    public final int userId;

    public StudentClassMatchPredicate(int classId, int userId) {
        this.classId = classId;
        this.userId = userId;
    }

    @Override
    public final boolean test(Object obj) {
        int classId = this.classId;
        return classId == ((ClassStudentListBean.StudentItem) obj).getClassId()
                && ((ClassStudentListBean.StudentItem) obj).getUserId() == this.userId;
    }
}
