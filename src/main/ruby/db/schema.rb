# This file is auto-generated from the current state of the database. Instead
# of editing this file, please use the migrations feature of Active Record to
# incrementally modify your database, and then regenerate this schema definition.

ActiveRecord::Schema.define(version: 20201023025015) do

  create_table "action_controllino_triggers", force: :cascade do |t|
    t.integer  "predefined_hint_id"
    t.integer  "controllino_in_out_id"
    t.boolean  "state",                 default: true
    t.datetime "created_at",                           null: false
    t.datetime "updated_at",                           null: false
  end

  add_index "action_controllino_triggers", ["controllino_in_out_id"], name: "index_action_controllino_triggers_on_controllino_in_out_id"
  add_index "action_controllino_triggers", ["predefined_hint_id"], name: "index_action_controllino_triggers_on_predefined_hint_id"

  create_table "action_trigger_types", force: :cascade do |t|
    t.string   "name"
    t.datetime "created_at", null: false
    t.datetime "updated_at", null: false
  end

  create_table "booking_kits", force: :cascade do |t|
    t.string   "name"
    t.string   "url"
    t.datetime "created_at", null: false
    t.datetime "updated_at", null: false
    t.integer  "user_id"
  end

  add_index "booking_kits", ["user_id"], name: "index_booking_kits_on_user_id"

  create_table "camera_views", force: :cascade do |t|
    t.string   "url"
    t.datetime "created_at",  null: false
    t.datetime "updated_at",  null: false
    t.string   "camera_name"
    t.integer  "user_id"
  end

  add_index "camera_views", ["user_id"], name: "index_camera_views_on_user_id"

  create_table "certificate_settings", force: :cascade do |t|
    t.string   "title"
    t.text     "text"
    t.datetime "created_at",                null: false
    t.datetime "updated_at",                null: false
    t.boolean  "enabled",    default: true
    t.integer  "user_id"
  end

  add_index "certificate_settings", ["user_id"], name: "index_certificate_settings_on_user_id"

  create_table "controllino_in_outs", force: :cascade do |t|
    t.integer  "user_id"
    t.string   "name"
    t.string   "pin"
    t.string   "in_out_type"
    t.datetime "created_at",  null: false
    t.datetime "updated_at",  null: false
  end

  add_index "controllino_in_outs", ["user_id"], name: "index_controllino_in_outs_on_user_id"

  create_table "details_form_fields", force: :cascade do |t|
    t.string   "name"
    t.integer  "position"
    t.boolean  "enabled",    default: true
    t.boolean  "required",   default: false
    t.datetime "created_at",                 null: false
    t.datetime "updated_at",                 null: false
    t.integer  "user_id"
  end

  add_index "details_form_fields", ["user_id"], name: "index_details_form_fields_on_user_id"

  create_table "devices", force: :cascade do |t|
    t.integer  "user_id"
    t.string   "name"
    t.datetime "created_at",                              null: false
    t.datetime "updated_at",                              null: false
    t.integer  "games_won",               default: 0
    t.integer  "games_lost",              default: 0
    t.integer  "total_game_time",         default: 0
    t.integer  "total_games",             default: 0
    t.boolean  "disabled",                default: false
    t.boolean  "display_hints",           default: true
    t.boolean  "display_player_messages", default: true
  end

  add_index "devices", ["user_id"], name: "index_devices_on_user_id"

  create_table "games", force: :cascade do |t|
    t.datetime "start_time"
    t.datetime "end_time"
    t.integer  "game_time"
    t.datetime "created_at",                         null: false
    t.datetime "updated_at",                         null: false
    t.string   "field_1"
    t.string   "field_2"
    t.string   "field_3"
    t.string   "field_4"
    t.string   "field_5"
    t.string   "room_name"
    t.string   "lang"
    t.integer  "user_id"
    t.integer  "manually_added_time",    default: 0
    t.text     "hints"
    t.integer  "plus_30_secs_clicks",    default: 0
    t.integer  "minus_30_secs_clicks",   default: 0
    t.integer  "manual_hints_sent",      default: 0
    t.string   "outcome"
    t.integer  "device_id"
    t.integer  "player_messages_number", default: 0
    t.text     "player_messages"
  end

  add_index "games", ["device_id"], name: "index_games_on_device_id"
  add_index "games", ["user_id"], name: "index_games_on_user_id"

  create_table "general_settings", force: :cascade do |t|
    t.string   "room_name"
    t.integer  "game_duration",            default: 60
    t.boolean  "stats_enabled",            default: true
    t.datetime "created_at",                                null: false
    t.datetime "updated_at",                                null: false
    t.boolean  "external_logs_enabled",    default: false
    t.integer  "user_id"
    t.string   "theme",                    default: "dark"
    t.integer  "text_hints_max_length",    default: 200
    t.boolean  "store_all_hints",          default: false
    t.boolean  "controllino_enabled",      default: false
    t.string   "controllino_ip"
    t.string   "controllino_type",         default: "maxi"
    t.boolean  "behind_timer",             default: false
    t.boolean  "booking_kit_enabled",      default: false
    t.boolean  "online_stats_enabled",     default: true
    t.string   "device_key"
    t.datetime "last_online_stats_update"
    t.integer  "auto_start_delay",         default: 0
    t.boolean  "store_player_messages",    default: false
  end

  add_index "general_settings", ["user_id"], name: "index_general_settings_on_user_id"

  create_table "hint_interaction_types", force: :cascade do |t|
    t.string   "name"
    t.datetime "created_at",                 null: false
    t.datetime "updated_at",                 null: false
    t.boolean  "default",    default: false
  end

  create_table "hint_triggers", force: :cascade do |t|
    t.string   "name"
    t.datetime "created_at",             null: false
    t.datetime "updated_at",             null: false
    t.integer  "action_trigger_type_id"
  end

  add_index "hint_triggers", ["action_trigger_type_id"], name: "index_hint_triggers_on_action_trigger_type_id"

  create_table "hint_types", force: :cascade do |t|
    t.string   "name"
    t.datetime "created_at",           null: false
    t.datetime "updated_at",           null: false
    t.string   "allowed_content_type"
  end

  create_table "languages", force: :cascade do |t|
    t.string   "name"
    t.string   "code"
    t.boolean  "default",    default: false
    t.datetime "created_at",                 null: false
    t.datetime "updated_at",                 null: false
  end

  create_table "predefined_hints", force: :cascade do |t|
    t.string   "name"
    t.integer  "hint_type_id"
    t.integer  "hint_trigger_id"
    t.integer  "hint_interaction_type_id"
    t.integer  "language_id"
    t.integer  "trigger_time"
    t.datetime "created_at",                                           null: false
    t.datetime "updated_at",                                           null: false
    t.string   "media"
    t.text     "text"
    t.boolean  "auto_plays",                           default: false
    t.integer  "user_id"
    t.boolean  "controllino_output_state",             default: true
    t.string   "selected_game_state"
    t.integer  "controllino_output_id"
    t.integer  "room_event_trigger_id"
    t.integer  "action_trigger_type_id"
    t.integer  "enabler_action_id"
    t.boolean  "behind_timer",                         default: false
    t.integer  "disable_action_id"
    t.boolean  "enabled_at_end_of_action",             default: false
    t.integer  "media_file_volume",                    default: 100
    t.integer  "position"
    t.text     "description"
    t.string   "button_bg_color"
    t.string   "button_font_color"
    t.boolean  "hidden",                               default: false
    t.integer  "one_time_use_interval"
    t.boolean  "display_in_players_view",              default: true
    t.string   "button_background_image_file_name"
    t.string   "button_background_image_content_type"
    t.integer  "button_background_image_file_size"
    t.datetime "button_background_image_updated_at"
  end

  add_index "predefined_hints", ["action_trigger_type_id"], name: "index_predefined_hints_on_action_trigger_type_id"
  add_index "predefined_hints", ["hint_interaction_type_id"], name: "index_predefined_hints_on_hint_interaction_type_id"
  add_index "predefined_hints", ["hint_trigger_id"], name: "index_predefined_hints_on_hint_trigger_id"
  add_index "predefined_hints", ["hint_type_id"], name: "index_predefined_hints_on_hint_type_id"
  add_index "predefined_hints", ["language_id"], name: "index_predefined_hints_on_language_id"
  add_index "predefined_hints", ["user_id"], name: "index_predefined_hints_on_user_id"

  create_table "room_event_triggers", force: :cascade do |t|
    t.string   "name"
    t.datetime "created_at", null: false
    t.datetime "updated_at", null: false
    t.integer  "user_id"
  end

  add_index "room_event_triggers", ["user_id"], name: "index_room_event_triggers_on_user_id"

  create_table "screen_settings", force: :cascade do |t|
    t.string   "background_color",                           default: "#000000"
    t.string   "timer_color",                                default: "#ffffff"
    t.string   "hint_color",                                 default: "#ffffff"
    t.datetime "created_at",                                                     null: false
    t.datetime "updated_at",                                                     null: false
    t.boolean  "enabled",                                    default: true
    t.integer  "font_size",                                  default: 150
    t.string   "hint_background_color",                      default: "#000000"
    t.string   "timer_position",                             default: "center"
    t.boolean  "display_clock",                              default: false
    t.boolean  "display_timed_pictures",                     default: false
    t.integer  "user_id"
    t.string   "hint_font_family",                           default: "Arial"
    t.string   "timer_font_family",                          default: "Arial"
    t.integer  "hints_font_size",                            default: 40
    t.string   "timer_background_image_file_name"
    t.string   "timer_background_image_content_type"
    t.integer  "timer_background_image_file_size"
    t.datetime "timer_background_image_updated_at"
    t.boolean  "display_custom_stat_field_in_player_screen", default: false
  end

  add_index "screen_settings", ["user_id"], name: "index_screen_settings_on_user_id"

  create_table "settings_import_processes", force: :cascade do |t|
    t.integer  "user_id"
    t.string   "status"
    t.text     "message"
    t.datetime "created_at", null: false
    t.datetime "updated_at", null: false
  end

  add_index "settings_import_processes", ["user_id"], name: "index_settings_import_processes_on_user_id"

  create_table "sound_settings", force: :cascade do |t|
    t.integer  "hint_sound_volume",                 default: 100
    t.integer  "music_volume",                      default: 50
    t.datetime "created_at",                                       null: false
    t.datetime "updated_at",                                       null: false
    t.boolean  "enabled",                           default: true
    t.integer  "user_id"
    t.integer  "action_sound_volume",               default: 100
    t.string   "player_message_sound_file_name"
    t.string   "player_message_sound_content_type"
    t.integer  "player_message_sound_file_size"
    t.datetime "player_message_sound_updated_at"
    t.integer  "player_message_sound_volume",       default: 100
  end

  add_index "sound_settings", ["user_id"], name: "index_sound_settings_on_user_id"

  create_table "timed_pictures", force: :cascade do |t|
    t.integer  "show_at"
    t.integer  "duration"
    t.datetime "created_at",         null: false
    t.datetime "updated_at",         null: false
    t.integer  "screen_setting_id"
    t.string   "image_file_name"
    t.string   "image_content_type"
    t.integer  "image_file_size"
    t.datetime "image_updated_at"
    t.string   "name"
  end

  add_index "timed_pictures", ["screen_setting_id"], name: "index_timed_pictures_on_screen_setting_id"

  create_table "users", force: :cascade do |t|
    t.string   "email",                  default: "",    null: false
    t.string   "encrypted_password",     default: "",    null: false
    t.string   "reset_password_token"
    t.datetime "reset_password_sent_at"
    t.datetime "remember_created_at"
    t.integer  "sign_in_count",          default: 0,     null: false
    t.datetime "current_sign_in_at"
    t.datetime "last_sign_in_at"
    t.string   "current_sign_in_ip"
    t.string   "last_sign_in_ip"
    t.string   "company"
    t.datetime "created_at",                             null: false
    t.datetime "updated_at",                             null: false
    t.string   "authentication_token"
    t.datetime "cleaned_at"
    t.boolean  "admin",                  default: false
  end

  add_index "users", ["authentication_token"], name: "index_users_on_authentication_token", unique: true
  add_index "users", ["email"], name: "index_users_on_email", unique: true
  add_index "users", ["reset_password_token"], name: "index_users_on_reset_password_token", unique: true

end
