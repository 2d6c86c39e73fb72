# A user's assets are plain files in public/system/user_assets/<user id>/, named by their file names.
class UserAssetsController < ApplicationController

  def index
    render json: file_names.map { |name| user_asset_json(name) }
  end

  def show
    send_file user_asset_path, disposition: 'inline'
  end

  def create
    file = params.require(:file)
    name = File.basename(file.original_filename).gsub(/[^\w.\-]/, '_').sub(/\A\.+/, '')
    FileUtils.mkdir_p(folder)
    FileUtils.cp(file.path, folder.join(name))
    render json: user_asset_json(name), status: :created
  end

  def destroy
    File.delete(user_asset_path)
    head :no_content
  end

  private

  def folder
    Rails.root.join('public', 'system', 'user_assets', current_user.id.to_s)
  end

  def file_names
    folder.directory? ? folder.children.select(&:file?).map { |path| path.basename.to_s }.sort : []
  end

  def user_asset_path
    raise ActiveRecord::RecordNotFound unless file_names.include?(params[:id])
    folder.join(params[:id]).to_s
  end

  def user_asset_json(name)
    { name: name, size: folder.join(name).size, url: "/user_assets/#{ERB::Util.url_encode(name)}" }
  end
end
