/*
 * Holds one student record as 31 strings filled by a single positional constructor. Only name,
 * surname, standard and division have getters, and those four are what StudentListAdapter shows.
 */
package com.torneVik.model;

public class StudentListData {

    /**
     * studentId and student_id are separate fields filled from separate arguments; nothing here
     * links them.
     */
    String studentId, photo, surname, name, gr_number, roll_number, date_of_birth, class_name,
            gender, cast, father_name, mother_name, address, user_id, transportation_id, student_id,
            standard, division, stream, email, mobile, vehicle_no, registration_no, route,
            pickup_time, drop_time, driver_name, driver_mobilenumber, teacher_name, teacher_id, device_type;

    /**
     * Every argument is a String and is matched by position only, so swapping two of them, for
     * example name and surname, still compiles and silently swaps the stored values. Callers must
     * pass them in the declared order.
     */
    public StudentListData(String studentId, String photo, String surname, String name, String gr_number, String roll_number,
                           String date_of_birth, String class_name, String gender, String cast, String father_name, String mother_name,
                           String address, String user_id, String transportation_id, String student_id, String standard, String division,
                           String stream, String email, String mobile, String vehicle_no, String registration_no, String route,
                           String pickup_time, String drop_time, String driver_name, String driver_mobilenumber, String teacher_name, String teacher_id,
                           String device_type) {
        // Each argument is stored as given, with no trimming, parsing or null check; numbers,
        // dates and times stay text.
        this.studentId = studentId;
        this.photo = photo;
        this.surname = surname;
        this.name = name;
        this.gr_number = gr_number;
        this.roll_number = roll_number;
        this.date_of_birth = date_of_birth;
        this.class_name = class_name;
        this.gender = gender;
        this.cast = cast;
        this.father_name = father_name;
        this.mother_name = mother_name;
        this.address = address;
        this.user_id = user_id;
        this.transportation_id = transportation_id;
        this.student_id = student_id;
        this.standard = standard;
        this.division = division;
        this.stream = stream;
        this.email = email;
        this.mobile = mobile;
        this.vehicle_no = vehicle_no;
        this.registration_no = registration_no;
        this.route = route;
        this.pickup_time = pickup_time;
        this.drop_time = drop_time;
        this.driver_name = driver_name;
        this.driver_mobilenumber = driver_mobilenumber;
        this.teacher_name = teacher_name;
        this.teacher_id = teacher_id;
        this.device_type = device_type;
    }

    /**
     * Read by StudentListAdapter for the first row line; standard and division below feed the
     * second line.
     */
    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getStandard() {
        return standard;
    }

    public String getDivision() {
        return division;
    }
}
