package b4j.udxlog_win;

// Code module of the program that the other modules only name as a type; none of its subs is called.
public class gpx_modul {
}
