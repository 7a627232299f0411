package com.normera.app;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int ic_launcher_background = 2131165349;

    public static final int ic_methodist_logo = 2131165353;

    public static final int normera_logo = 2131165363;

    private drawable() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131558400;

    public static final int ic_launcher_round = 2131558401;

    private mipmap() {}
  }

  public static final class raw {
    public static final int notification_lasolisa = 2131689474;

    private raw() {}
  }

  public static final class string {
    public static final int add = 2131755035;

    public static final int annuaire = 2131755041;

    public static final int app_description = 2131755042;

    public static final int app_name = 2131755043;

    public static final int budget = 2131755051;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131755065;

    public static final int default_web_client_id = 2131755087;

    public static final int district_name = 2131755088;

    public static final int email = 2131755090;

    public static final int filter = 2131755100;

    public static final int firebase_database_url = 2131755101;

    public static final int gcm_defaultSenderId = 2131755102;

    public static final int google_api_key = 2131755103;

    public static final int google_app_id = 2131755104;

    public static final int google_crash_reporting_api_key = 2131755105;

    public static final int google_storage_bucket = 2131755106;

    public static final int home = 2131755108;

    public static final int login = 2131755113;

    public static final int organigramme = 2131755282;

    public static final int password = 2131755283;

    public static final int project_id = 2131755289;

    public static final int registres = 2131755292;

    public static final int search = 2131755293;

    public static final int statistics = 2131755305;

    public static final int users = 2131755312;

    private string() {}
  }

  public static final class style {
    public static final int Theme_NormeRa = 2131821100;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 2131951616;

    public static final int data_extraction_rules = 2131951617;

    public static final int file_paths = 2131951618;

    public static final int network_security_config = 2131951620;

    private xml() {}
  }
}
